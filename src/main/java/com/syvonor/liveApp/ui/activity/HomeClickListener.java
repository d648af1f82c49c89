/*
 * One click listener class serves three HomeActivity buttons. The index given at construction
 * picks which static handler receives the activity and the clicked view.
 */
package com.syvonor.liveApp.ui.activity;

import android.view.View;

public final class HomeClickListener implements View.OnClickListener {

    public final HomeActivity activity;



    public final int index;



    public HomeClickListener(HomeActivity homeActivity, int i) {

        this.index = i;

        this.activity = homeActivity;

    }



    @Override

    public final void onClick(View view) {

        // Only indexes 0 and 1 name specific handlers; any other value, such as 2 or -1, falls
        // through to the start-live handler.
        switch (this.index) {

            case 0:

                HomeActivity.onPrimaryClick(this.activity, view);

                return;

            case 1:

                HomeActivity.onSecondaryClick(this.activity, view);

                return;

            default:

                HomeActivity.onStartLiveClick(this.activity, view);

                return;

        }

    }

}
