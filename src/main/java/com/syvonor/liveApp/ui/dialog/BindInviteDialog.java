/*
 * Centered dialog for entering an invite code, opened from InviteActivity. Lazy bindings to the
 * code input and the two buttons are created first, and the layout is set before any of them is
 * read. Cancel dismisses the dialog. Confirm passes the dialog to ClickDispatcher with action 16.
 * The caller sets the public callback to receive the confirmed code.
 */
package com.syvonor.liveApp.ui.dialog;

import android.widget.TextView;

import binding.ViewLazyKt;

import com.syvonor.liveApp.R;
import com.syvonor.liveApp.ui.activity.account.ClickDispatcher;
import com.syvonor.liveApp.ui.activity.account.InviteActivity;

import action.AnimAction;

public final class BindInviteDialog extends base.BaseDialog.BaseDialogBuilder<BindInviteDialog> {

    /**
     * Null until the caller assigns it after building the dialog.
     */
    public InputConfirmListener callback;

    public final Object etBindInviteCode$delegate;

    public final Object tvBindInviteCancel$delegate;

    public final Object tvBindInviteConfirm$delegate;

    public BindInviteDialog(InviteActivity inviteActivity) {
        super(inviteActivity);
        // Creating the bindings does not touch the views. They resolve on the first getValue,
        // after setContentView.
        this.etBindInviteCode$delegate = ViewLazyKt.lazyBindingView(this, R.id.et_bind_invite_code);
        this.tvBindInviteCancel$delegate = ViewLazyKt.lazyBindingView(this, R.id.tv_bind_invite_cancel);
        this.tvBindInviteConfirm$delegate = ViewLazyKt.lazyBindingView(this, R.id.tv_bind_invite_confirm);
        setContentView(R.layout.dialog_bind_invite);
        setAnimStyle(AnimAction.ANIM_DEFAULT);
        // 17 is Gravity.CENTER.
        setGravity(17);
        TextView tvBindInviteCancel = (TextView) ((kotlin.Lazy) this.tvBindInviteCancel$delegate).getValue();
        // Each listener is attached only if the view was found, so a layout without that id does
        // not crash.
        if (tvBindInviteCancel != null) {
            tvBindInviteCancel.setOnClickListener(v -> dismiss());
        }
        TextView tvBindInviteConfirm = (TextView) ((kotlin.Lazy) this.tvBindInviteConfirm$delegate).getValue();
        if (tvBindInviteConfirm != null) {
            // Action 16 selects the invite-code branch in ClickDispatcher, which receives this
            // dialog.
            tvBindInviteConfirm.setOnClickListener(new ClickDispatcher(this, 16));
        }
    }
}
