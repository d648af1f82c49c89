/*
 * Centered dialog for entering a guild application reason. Each view is held as a lazy binding and
 * read only after the layout is set. Cancel dismisses the dialog. Confirm hands the dialog to
 * ClickDispatcher with action 15. A caller can set the public callback to receive the confirmed
 * input.
 */
package com.syvonor.liveApp.ui.dialog;

import android.widget.TextView;

import binding.ViewLazyKt;

import com.syvonor.liveApp.R;
import com.syvonor.liveApp.app.AppActivity;
import com.syvonor.liveApp.ui.activity.account.ClickDispatcher;
import com.ruffian.library.widget.RTextView;

import action.AnimAction;

public final class ApplyGuildDialog extends base.BaseDialog.BaseDialogBuilder<ApplyGuildDialog> {

    /**
     * Set by the caller after construction, and it stays null until then.
     */
    public InputConfirmListener callback;

    /**
     * A kotlin.Lazy over the reason input view. It is cast and unwrapped with getValue where it is
     * used.
     */
    public final Object etApplyReason$delegate;

    public final Object tvApplyCancel$delegate;

    public final Object tvApplyConfirm$delegate;

    public ApplyGuildDialog(AppActivity appActivity) {
        super(appActivity);
        // The bindings are only created here. The first getValue happens after setContentView, so
        // the views are looked up in this layout.
        this.etApplyReason$delegate = ViewLazyKt.lazyBindingView(this, R.id.et_apply_reason);
        this.tvApplyCancel$delegate = ViewLazyKt.lazyBindingView(this, R.id.tv_apply_cancel);
        this.tvApplyConfirm$delegate = ViewLazyKt.lazyBindingView(this, R.id.tv_apply_confirm);
        setContentView(R.layout.dialog_apply_guild);
        setAnimStyle(AnimAction.ANIM_DEFAULT);
        // 17 is Gravity.CENTER.
        setGravity(17);
        RTextView tvApplyCancel = (RTextView) ((kotlin.Lazy) this.tvApplyCancel$delegate).getValue();
        // The view lookup may return null, so listeners are attached only when the view exists.
        if (tvApplyCancel != null) {
            tvApplyCancel.setOnClickListener(v -> dismiss());
        }
        TextView tvApplyConfirm = (TextView) ((kotlin.Lazy) this.tvApplyConfirm$delegate).getValue();
        if (tvApplyConfirm != null) {
            // The dispatcher receives the whole dialog, so it can reach the input binding and the
            // callback.
            tvApplyConfirm.setOnClickListener(new ClickDispatcher(this, 15));
        }
    }
}
