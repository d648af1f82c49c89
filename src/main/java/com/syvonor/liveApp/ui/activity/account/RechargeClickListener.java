/*
 * Click listener for RechargeActivity. Index 0 selects pay type 0 and any other index confirms the
 * recharge; the view argument is ignored.
 */
package com.syvonor.liveApp.ui.activity.account;

import android.view.View;

public final class RechargeClickListener implements View.OnClickListener {

    public final RechargeActivity activity;



    public final int index;



    public RechargeClickListener(RechargeActivity rechargeActivity, int i) {

        this.index = i;

        this.activity = rechargeActivity;

    }



    @Override

    public final void onClick(View view) {

        switch (this.index) {

            case 0:

                this.activity.selectPayType(0);

                return;

            default:

                this.activity.confirmRecharge();

                return;

        }

    }

}
