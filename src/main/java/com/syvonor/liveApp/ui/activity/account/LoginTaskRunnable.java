/*
 * Runnable that runs a second set of LoginActivity steps chosen by kind: the delayed check,
 * opening the main screen, finishing the page, or, for any other kind, the commit action.
 */
package com.syvonor.liveApp.ui.activity.account;

public final class LoginTaskRunnable implements Runnable {

    public final int kind;
    public final LoginActivity activity;

    public LoginTaskRunnable(LoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                LoginActivity.runDelayedCheck(activity);
                return;
            case 1:
                LoginActivity.openMain(activity);
                return;
            case 2:
                LoginActivity.finishPage(activity);
                return;
            // Negative kinds also land here, because the switch matches only 0 to 2.
            default:
                LoginActivity.runCommitAction(activity);
                return;
        }
    }
}
