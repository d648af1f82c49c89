/*
 * Runnable posted for RegisterActivity whose index picks the static step it runs: index 0 handles
 * the register result, and any other index runs the finish step.
 */
package com.syvonor.liveApp.ui.activity.account;

public final class RegisterClickTask implements Runnable {

    public final RegisterActivity activity;



    public final int index;



    public RegisterClickTask(RegisterActivity registerActivity, int i) {

        this.index = i;

        this.activity = registerActivity;

    }



    @Override

    public final void run() {

        switch (this.index) {

            case 0:

                RegisterActivity.handleRegisterResult(this.activity);

                return;

            default:

                RegisterActivity.handleRegisterFinish(this.activity);

                return;

        }

    }

}
