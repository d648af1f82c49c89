/*
 * Click listener for PersonalHomeActivity. It enters the target live room for index 0 and opens
 * chat for any other index; the clicked view is ignored.
 */
package com.syvonor.liveApp.ui.activity.account;

import android.view.View;

public final class PersonalHomeClickListener implements View.OnClickListener {

    public final PersonalHomeActivity activity;



    public final int index;



    public PersonalHomeClickListener(PersonalHomeActivity personalHomeActivity, int i) {

        this.index = i;

        this.activity = personalHomeActivity;

    }



    @Override

    public final void onClick(View view) {

        switch (this.index) {

            case 0:

                this.activity.enterTargetLiveRoom();

                return;

            default:

                this.activity.onChatClick();

                return;

        }

    }

}
