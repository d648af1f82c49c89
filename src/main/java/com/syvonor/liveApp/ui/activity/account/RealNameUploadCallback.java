/*
 * Kotlin callback that carries real-name verification state from one step to the next. Three
 * strings and a File or String datum are captured at construction, and the value passed to invoke
 * becomes the last argument of a RealNameVerifyActivity call. The constructor used fixes the
 * index, and so the step.
 */
package com.syvonor.liveApp.ui.activity.account;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RealNameUploadCallback implements Function1<Object, Object> {

    /**
     * Holds a File for index 1 or a String for index 0; invoke casts it back to match.
     */
    public final Object data;



    public final RealNameVerifyActivity activity;



    public final String first;



    public final String second;



    public final String third;



    public final int index;



    /**
     * File form: sets index 1, so invoke passes the file, the three strings and the received
     * String to uploadBackImageWithFrontUrl.
     */
    public RealNameUploadCallback(RealNameVerifyActivity realNameVerifyActivity, File file, String str, String str2, String str3) {

        this.index = 1;

        this.activity = realNameVerifyActivity;

        this.data = file;

        this.first = str;

        this.second = str2;

        this.third = str3;

    }



    /**
     * All-String form: sets index 0, so invoke submits the four stored strings plus the received
     * String.
     */
    public RealNameUploadCallback(RealNameVerifyActivity realNameVerifyActivity, String str, String str2, String str3, String str4) {

        this.index = 0;

        this.activity = realNameVerifyActivity;

        this.first = str;

        this.second = str2;

        this.third = str3;

        this.data = str4;

    }



    @Override

    public final Object invoke(Object obj) {

        switch (this.index) {

            case 0:

                RealNameVerifyActivity.submitWithBackUrl(this.activity, this.first, this.second, this.third, (String) this.data, (String) obj);
                return Unit.INSTANCE;

            default:

                File file = (File) this.data;

                RealNameVerifyActivity.uploadBackImageWithFrontUrl(this.activity, file, this.first, this.second, this.third, (String) obj);
                return Unit.INSTANCE;

        }

    }

}
