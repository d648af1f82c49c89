/*
 * Click listener for WithdrawActivity that chooses the payout method: kind 0 picks the bank
 * option, and any other kind calls chooseAlipay.
 */
package com.syvonor.liveApp.ui.activity.account;

import android.view.View;

public final class WithdrawActionClickListener implements View.OnClickListener {

    public final int kind;
    public final WithdrawActivity activity;

    public WithdrawActionClickListener(WithdrawActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // The clicked view is ignored, so the choice depends only on the kind given at
                // construction.
                activity.chooseBank();
                return;
            default:
                activity.chooseAlipay();
                return;
        }
    }
}
