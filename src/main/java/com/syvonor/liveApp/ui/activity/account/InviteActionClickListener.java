/*
 * Click listener bound to one InviteActivity, where kind picks the action: copy the invite code,
 * open withdrawal, switch to tab 0, or, for any other kind, show the rules dialog.
 */
package com.syvonor.liveApp.ui.activity.account;

import android.view.View;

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
                activity.copyInviteCode();
                return;
            case 1:
                activity.openWithdraw();
                return;
            case 2:
                // Tab 0 here is the counterpart of tab 1, which InviteClickListener kind 2
                // selects.
                activity.switchTab(0);
                return;
            default:
                activity.showRulesDialog();
                return;
        }
    }
}
