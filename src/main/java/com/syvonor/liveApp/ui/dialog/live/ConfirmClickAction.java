/*
 * Wraps a deferred call as a Kotlin no-argument function: invoking it passes the captured
 * activity, flag and membership dialog builder to ConfirmJoinCallback.postJoinResult and returns
 * Unit, so it fits where a Function0 callback is expected.
 */
package com.syvonor.liveApp.ui.dialog.live;

import com.syvonor.liveApp.app.AppActivity;
import kotlin.jvm.functions.Function0;

public final class ConfirmClickAction implements Function0 {

    public final AppActivity activity;
    public final boolean flag;
    public final LiveExclusiveMemberDialog.Builder builder;

    public ConfirmClickAction(AppActivity appActivity, boolean z, LiveExclusiveMemberDialog.Builder builder) {
        this.activity = appActivity;
        this.flag = z;
        this.builder = builder;
    }

    @Override
    public final Object invoke() {
        ConfirmJoinCallback.postJoinResult(this.activity, this.flag, this.builder);
        return kotlin.Unit.INSTANCE;
    }
}
