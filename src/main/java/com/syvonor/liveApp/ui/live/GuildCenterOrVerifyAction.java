/*
 * A Kotlin no-argument function that opens a screen chosen by action: 0 starts
 * GuildCenterActivity, while 1 and any other value start IdentityVerifyActivity.
 */
package com.syvonor.liveApp.ui.live;

import com.syvonor.liveApp.app.AppActivity;
import com.syvonor.liveApp.ui.activity.account.GuildCenterActivity;
import com.syvonor.liveApp.ui.activity.account.IdentityVerifyActivity;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class GuildCenterOrVerifyAction implements Function0 {
    public final int action;
    public final AppActivity activity;

    public GuildCenterOrVerifyAction(AppActivity appActivity, int i) {
        this.action = i;
        this.activity = appActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.action) {
            case 0:
                GuildCenterActivity.Companion.start(this.activity);
                // Returning Unit.INSTANCE fills the Object return type that Function0 declares for
                // Kotlin callers.
                return Unit.INSTANCE;
            case 1:
                IdentityVerifyActivity.Companion.start(this.activity);
                return Unit.INSTANCE;
            default:
                IdentityVerifyActivity.Companion.start(this.activity);
                return Unit.INSTANCE;
        }
    }
}
