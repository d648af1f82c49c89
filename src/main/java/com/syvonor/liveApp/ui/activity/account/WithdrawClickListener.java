/*
 * Click listener for WithdrawActivity whose kind selects the action: fill in the full score,
 * submit the withdrawal, or, for any other kind, open the score detail.
 */
package com.syvonor.liveApp.ui.activity.account;

import android.view.View;

public final class WithdrawClickListener implements View.OnClickListener {

    public final int kind;
    public final WithdrawActivity activity;

    public WithdrawClickListener(WithdrawActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.fillAllScore();
                return;
            case 1:
                // The listener does no checks of its own and calls submitWithdraw directly on each
                // click.
                activity.submitWithdraw();
                return;
            default:
                activity.openScoreDetail();
                return;
        }
    }
}
