/*
 * Kotlin two-argument function that checks a password typed in a BaseDialog for YouthModeActivity.
 * The index picks the close or enable check, and the handler's boolean is boxed as the result.
 */
package com.syvonor.liveApp.ui.activity;

import base.BaseDialog;

import kotlin.jvm.functions.Function2;

public final class YouthModeFilterInvoker implements Function2<Object, Object, Object> {

    public final YouthModeActivity activity;



    public final int index;



    public YouthModeFilterInvoker(YouthModeActivity youthModeActivity, int i) {

        this.index = i;

        this.activity = youthModeActivity;

    }



    @Override

    public final Object invoke(Object obj, Object obj2) {

        // The caller must pass a BaseDialog first and a String second, or the casts throw
        // ClassCastException. Index 0 runs the close check; any other index runs the enable check.
        switch (this.index) {

            case 0:

                return Boolean.valueOf(YouthModeActivity.verifyPasswordToClose(this.activity, (BaseDialog) obj, (String) obj2));

            default:

                return Boolean.valueOf(YouthModeActivity.verifyPasswordToEnable(this.activity, (BaseDialog) obj, (String) obj2));

        }

    }

}
