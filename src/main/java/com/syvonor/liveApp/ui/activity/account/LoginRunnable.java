/*
 * Runnable that defers one LoginActivity step, chosen by kind, to whatever handler or thread runs
 * it. The steps are delayed init, the query result, hiding the loading state, the send-code
 * action, and, for any other kind, startWechatAuth.
 */
package com.syvonor.liveApp.ui.activity.account;

public final class LoginRunnable implements Runnable {

    public final int kind;
    public final LoginActivity activity;

    public LoginRunnable(LoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Each step is a static method that takes the activity, so the runnable keeps no
                // state beyond the kind and the activity.
                LoginActivity.runDelayedInit(activity);
                return;
            case 1:
                LoginActivity.onQueryResult(activity);
                return;
            case 2:
                LoginActivity.hideLoading(activity);
                return;
            case 3:
                LoginActivity.runSendCodeAction(activity);
                return;
            default:
                LoginActivity.startWechatAuth(activity);
                return;
        }
    }
}
