package com.syvonor.liveApp.ui.activity.account;

import android.view.View;

/**
 * Index 0 opens the blocked words screen; any other value opens the mute list.
 */
public final class AnchorCenterSecondaryClickListener implements View.OnClickListener {

    public final AnchorCenterActivity activity;



    public final int index;



    public AnchorCenterSecondaryClickListener(AnchorCenterActivity anchorCenterActivity, int i) {

        this.index = i;

        this.activity = anchorCenterActivity;

    }



    @Override

    public final void onClick(View view) {

        switch (this.index) {

            case 0:

                AnchorCenterActivity.onBlockedWordsClick(this.activity, view);

                return;

            default:

                AnchorCenterActivity.onMuteListClick(this.activity, view);

                return;

        }

    }

}
