/*
 * One-argument Kotlin function that hands the given BaseDialog to
 * YouthModeActivity.openForgotPassword. It returns Unit because Function1 callers expect a value.
 */
package com.syvonor.liveApp.ui.activity;

import base.BaseDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class YouthModeInvoker implements Function1<Object, Object> {

    public final YouthModeActivity activity;



    public final int index;



    public YouthModeInvoker(YouthModeActivity youthModeActivity, int i) {

        this.index = i;

        this.activity = youthModeActivity;

    }



    @Override

    public final Object invoke(Object obj) {

        // Every index, 0 or otherwise, ends in the same openForgotPassword call. The argument must
        // be a BaseDialog or the cast throws.
        switch (this.index) {

            case 0:

                YouthModeActivity.openForgotPassword(this.activity, (BaseDialog) obj);
                return Unit.INSTANCE;

            default:

                YouthModeActivity.openForgotPassword(this.activity, (BaseDialog) obj);
                return Unit.INSTANCE;

        }

    }

}
