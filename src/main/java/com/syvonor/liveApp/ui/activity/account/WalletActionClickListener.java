/*
 * Click listener for WalletActivity's diamond and withdrawal actions. Index 0 opens recharge
 * detail, 1 gift detail, 2 withdraw, and any other value the Alipay account handler, each
 * receiving the clicked view.
 */
package com.syvonor.liveApp.ui.activity.account;

import android.view.View;

public final class WalletActionClickListener implements View.OnClickListener {

    public final WalletActivity activity;



    public final int index;



    public WalletActionClickListener(WalletActivity walletActivity, int i) {

        this.index = i;

        this.activity = walletActivity;

    }



    @Override

    public final void onClick(View view) {

        switch (this.index) {

            case 0:

                this.activity.openDiamondRechargeDetail(view);

                return;

            case 1:

                this.activity.openDiamondGiftDetail(view);

                return;

            case 2:

                this.activity.openWithdraw(view);

                return;

            default:

                this.activity.onAlipayAccountClick(view);

                return;

        }

    }

}
