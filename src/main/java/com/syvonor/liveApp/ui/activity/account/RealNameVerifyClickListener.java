/*
 * Click listener for RealNameVerifyActivity. Index 0 calls selectImage(true) and any other index
 * calls submitOrClose; the clicked view is not used.
 */
package com.syvonor.liveApp.ui.activity.account;

import android.view.View;

public final class RealNameVerifyClickListener implements View.OnClickListener {

    public final RealNameVerifyActivity activity;



    public final int index;



    public RealNameVerifyClickListener(RealNameVerifyActivity realNameVerifyActivity, int i) {

        this.index = i;

        this.activity = realNameVerifyActivity;

    }



    @Override

    public final void onClick(View view) {

        switch (this.index) {

            case 0:

                this.activity.selectImage(true);

                return;

            default:

                this.activity.submitOrClose();

                return;

        }

    }

}
