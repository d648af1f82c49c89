/*
 * Centered dialog for adding a blocked word, built from BlockedWordsActivity. It follows the same
 * pattern as the other input dialogs: lazy view bindings, then the layout, then the listeners.
 * Cancel dismisses the dialog. Confirm gives the dialog to ClickDispatcher with action 14. The
 * public callback is the caller's hook for the entered word.
 */
package com.syvonor.liveApp.ui.dialog;

import android.widget.TextView;

import binding.ViewLazyKt;

import com.syvonor.liveApp.R;
import com.syvonor.liveApp.ui.activity.account.BlockedWordsActivity;
import com.syvonor.liveApp.ui.activity.account.ClickDispatcher;

import action.AnimAction;

public final class BlockedWordDialog extends base.BaseDialog.BaseDialogBuilder<BlockedWordDialog> {

    /**
     * Assigned by the caller, and null until then.
     */
    public InputConfirmListener callback;

    public final Object etBlockedWord$delegate;

    public final Object tvCancel$delegate;

    public final Object tvConfirm$delegate;

    public BlockedWordDialog(BlockedWordsActivity blockedWordsActivity) {
        super(blockedWordsActivity);
        // The bindings are read only after setContentView below.
        this.etBlockedWord$delegate = ViewLazyKt.lazyBindingView(this, R.id.et_blocked_word);
        this.tvCancel$delegate = ViewLazyKt.lazyBindingView(this, R.id.tv_cancel);
        this.tvConfirm$delegate = ViewLazyKt.lazyBindingView(this, R.id.tv_confirm);
        setContentView(R.layout.dialog_add_blocked_word);
        setAnimStyle(AnimAction.ANIM_DEFAULT);
        // 17 is Gravity.CENTER.
        setGravity(17);
        TextView tvCancel = (TextView) ((kotlin.Lazy) this.tvCancel$delegate).getValue();
        if (tvCancel != null) {
            tvCancel.setOnClickListener(v -> dismiss());
        }
        TextView tvConfirm = (TextView) ((kotlin.Lazy) this.tvConfirm$delegate).getValue();
        if (tvConfirm != null) {
            // Action 14 selects the blocked-word branch of ClickDispatcher.
            tvConfirm.setOnClickListener(new ClickDispatcher(this, 14));
        }
    }
}
