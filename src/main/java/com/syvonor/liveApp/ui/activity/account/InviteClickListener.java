/*
 * Click listener bound to one InviteActivity. By kind, it shows the bind dialog, shows the poster
 * dialog, switches to tab 1, or, for any other kind, opens the exchange screen.
 */
package com.syvonor.liveApp.ui.activity.account;

import android.view.View;

public final class InviteClickListener implements View.OnClickListener {

    public final int kind;
    public final InviteActivity activity;

    public InviteClickListener(InviteActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.showBindDialog();
                return;
            case 1:
                activity.showPosterDialog();
                return;
            case 2:
                // Tab 1 here is the counterpart of tab 0, which InviteActionClickListener kind 2
                // selects.
                activity.switchTab(1);
                return;
            default:
                activity.openExchange();
                return;
        }
    }
}
