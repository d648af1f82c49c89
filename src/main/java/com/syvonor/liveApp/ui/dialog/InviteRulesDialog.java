/*
 * Bottom-anchored, full-width sheet that shows invite rules. The body starts with placeholder
 * text. A DialogEventDispatcher with action 1, added as a show listener, requests the rules each
 * time the dialog is shown. That request fills the title and body through the two exposed lazy
 * delegates. The close icon, a tap outside and back all dismiss the dialog.
 */
package com.syvonor.liveApp.ui.dialog;

import android.widget.ImageView;
import android.widget.TextView;

import binding.ViewLazyKt;

import com.syvonor.liveApp.R;
import com.syvonor.liveApp.ui.activity.account.InviteActivity;

import action.AnimAction;

public final class InviteRulesDialog extends base.BaseDialog.BaseDialogBuilder<InviteRulesDialog> {

    public final Object ivInviteRulesClose$delegate;

    /**
     * Exposed so the rules-loading callback can set the text after the response arrives.
     */
    public final Object tvInviteRulesBody$delegate;

    public final Object tvInviteRulesTitle$delegate;

    public InviteRulesDialog(InviteActivity inviteActivity) {
        super(inviteActivity);
        this.ivInviteRulesClose$delegate = ViewLazyKt.lazyBindingView(this, R.id.iv_invite_rules_close);
        this.tvInviteRulesTitle$delegate = ViewLazyKt.lazyBindingView(this, R.id.tv_invite_rules_title);
        this.tvInviteRulesBody$delegate = ViewLazyKt.lazyBindingView(this, R.id.tv_invite_rules_body);
        // 80 is Gravity.BOTTOM. Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT, so the
        // sheet spans the screen and is only as tall as its content.
        setGravity(80);
        setWidth(-1);
        setHeight(-2);
        setAnimStyle(AnimAction.ANIM_BOTTOM);
        setContentView(R.layout.dialog_invite_rules);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        TextView tvInviteRulesBody = (TextView) ((kotlin.Lazy) this.tvInviteRulesBody$delegate).getValue();
        if (tvInviteRulesBody != null) {
            // The placeholder shows until the rules request replaces it. If that request is never
            // made, the placeholder remains.
            tvInviteRulesBody.setText(inviteActivity.getString(R.string.invite_rules_placeholder));
        }
        ImageView ivInviteRulesClose = (ImageView) ((kotlin.Lazy) this.ivInviteRulesClose$delegate).getValue();
        if (ivInviteRulesClose != null) {
            ivInviteRulesClose.setOnClickListener(v -> dismiss());
        }
        // Registered last, so the views and the placeholder are ready before the first show.
        addOnShowListener(new DialogEventDispatcher(this, 1));
    }
}
