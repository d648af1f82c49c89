package com.syvonor.liveApp.ui.activity.account;

import android.view.View;

/**
 * Routes clicks to the four InviteActivity handlers that InviteClickListener does not cover. Kinds
 * 0 to 2 pick a handler and any other kind runs the default.
 */
public final class InviteActionClickListener implements View.OnClickListener {

    public final int kind;
    public final InviteActivity activity;

    public InviteActionClickListener(InviteActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                InviteActivity.lambda$initListener$2(activity, view);
                return;
            case 1:
                InviteActivity.lambda$initListener$5(activity, view);
                return;
            case 2:
                InviteActivity.lambda$initListener$6(activity, view);
                return;
            default:
                InviteActivity.lambda$initListener$1(activity, view);
                return;
        }
    }
}
