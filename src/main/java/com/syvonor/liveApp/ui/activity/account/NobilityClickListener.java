/*
 * Click listener for NobilityActivity: kind 0 closes the screen, and any other kind activates the
 * nobility currently selected.
 */
package com.syvonor.liveApp.ui.activity.account;

import android.view.View;

public final class NobilityClickListener implements View.OnClickListener {

    public final int kind;
    public final NobilityActivity activity;

    public NobilityClickListener(NobilityActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.finish();
                return;
            default:
                // The clicked view is not read, so the tier that gets activated is whichever one
                // the activity has selected.
                activity.activateSelectedNobility();
                return;
        }
    }
}
