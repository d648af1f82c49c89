/*
 * Routes clicks from two CreateGuildActivity controls. Index 0 goes to submit and any other index
 * to the agreement checkbox handler, both as static calls with the activity and the view.
 */
package com.syvonor.liveApp.ui.activity.account;

import android.view.View;

public final class CreateGuildClickListener implements View.OnClickListener {

    public final CreateGuildActivity activity;



    public final int index;



    public CreateGuildClickListener(CreateGuildActivity createGuildActivity, int i) {

        this.index = i;

        this.activity = createGuildActivity;

    }



    @Override

    public final void onClick(View view) {

        switch (this.index) {

            case 0:

                CreateGuildActivity.onSubmitClick(this.activity, view);

                return;

            default:

                CreateGuildActivity.onAgreementCheckClick(this.activity, view);

                return;

        }

    }

}
