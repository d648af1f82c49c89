package com.syvonor.liveApp.ui.activity.account;

import android.view.View;

/**
 * Index 0 opens recharge, 1 score income detail, 2 exchange, and any other value handles the bank
 * account.
 */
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

                WalletActivity.openRecharge(this.activity, view);

                return;

            case 1:

                WalletActivity.openScoreIncomeDetail(this.activity, view);

                return;

            case 2:

                WalletActivity.openExchange(this.activity, view);

                return;

            default:

                WalletActivity.onBankAccountClick(this.activity, view);

                return;

        }

    }

}
