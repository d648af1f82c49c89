/*
 * Click listener for WalletActivity's score and recharge actions. Index 0 opens recharge, 1 score
 * income detail, 2 exchange, and any other value the bank account handler, each passed the clicked
 * view.
 */
package com.syvonor.liveApp.ui.activity.account;

import android.view.View;

public final class WalletClickListener implements View.OnClickListener {

    public final WalletActivity activity;



    public final int index;



    public WalletClickListener(WalletActivity walletActivity, int i) {

        this.index = i;

        this.activity = walletActivity;

    }



    @Override

    public final void onClick(View view) {

        switch (this.index) {

            case 0:

                this.activity.openRecharge(view);

                return;

            case 1:

                this.activity.openScoreIncomeDetail(view);

                return;

            case 2:

                this.activity.openExchange(view);

                return;

            default:

                this.activity.onBankAccountClick(view);

                return;

        }

    }

}
