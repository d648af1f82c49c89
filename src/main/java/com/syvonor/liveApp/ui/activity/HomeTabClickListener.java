/*
 * Shares one click listener class between two HomeActivity tabs. The constructor index chooses
 * which static handler gets the activity and the clicked view.
 */
package com.syvonor.liveApp.ui.activity;

import android.view.View;

public final class HomeTabClickListener implements View.OnClickListener {

    public final HomeActivity activity;



    public final int index;



    public HomeTabClickListener(HomeActivity homeActivity, int i) {

        this.index = i;

        this.activity = homeActivity;

    }



    @Override

    public final void onClick(View view) {

        // Only index 0 reaches onTabClick; every other index goes to onExtraTabClick.
        switch (this.index) {

            case 0:

                HomeActivity.onTabClick(this.activity, view);

                return;

            default:

                HomeActivity.onExtraTabClick(this.activity, view);

                return;

        }

    }

}
