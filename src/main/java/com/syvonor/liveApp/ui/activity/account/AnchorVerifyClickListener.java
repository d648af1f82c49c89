/*
 * Click listener for two AnchorVerifyActivity controls. Index 0 goes to the front image handler
 * and any other index to submit, each called statically with the activity and the view.
 */
package com.syvonor.liveApp.ui.activity.account;

import android.view.View;

public final class AnchorVerifyClickListener implements View.OnClickListener {

    public final AnchorVerifyActivity activity;



    public final int index;



    public AnchorVerifyClickListener(AnchorVerifyActivity anchorVerifyActivity, int i) {

        this.index = i;

        this.activity = anchorVerifyActivity;

    }



    @Override

    public final void onClick(View view) {

        switch (this.index) {

            case 0:

                AnchorVerifyActivity.onFrontImageClick(this.activity, view);

                return;

            default:

                AnchorVerifyActivity.onSubmitClick(this.activity, view);

                return;

        }

    }

}
