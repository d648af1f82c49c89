package com.syvonor.liveApp.ui.activity.account;

import android.view.View;

/**
 * Index 0 starts a live, 1 opens the admin list, and any other value opens the blacklist.
 */
public final class AnchorCenterClickListener implements View.OnClickListener {

    public final AnchorCenterActivity activity;



    public final int index;



    public AnchorCenterClickListener(AnchorCenterActivity anchorCenterActivity, int i) {

        this.index = i;

        this.activity = anchorCenterActivity;

    }



    @Override

    public final void onClick(View view) {

        switch (this.index) {

            case 0:

                AnchorCenterActivity.onStartLiveClick(this.activity, view);

                return;

            case 1:

                AnchorCenterActivity.onAdminListClick(this.activity, view);

                return;

            default:

                AnchorCenterActivity.onBlacklistClick(this.activity, view);

                return;

        }

    }

}
