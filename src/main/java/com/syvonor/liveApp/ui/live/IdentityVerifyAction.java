/*
 * A Kotlin no-argument function that starts IdentityVerifyActivity from the stored activity and
 * returns Unit.
 */
package com.syvonor.liveApp.ui.live;

import com.syvonor.liveApp.app.AppActivity;
import com.syvonor.liveApp.ui.activity.account.IdentityVerifyActivity;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class IdentityVerifyAction implements Function0 {
    public final int action;
    public final AppActivity activity;

    public IdentityVerifyAction(AppActivity appActivity, int i) {
        this.action = i;
        this.activity = appActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both branches do the same thing, so the action value has no effect on what is started.
        switch (this.action) {
            case 0:
                IdentityVerifyActivity.Companion.start(this.activity);
                return Unit.INSTANCE;
            default:
                IdentityVerifyActivity.Companion.start(this.activity);
                return Unit.INSTANCE;
        }
    }
}
