/*
 * Kotlin one-argument callback that passes a value back to its owner by index: the back or front
 * image step of AnchorVerifyActivity, or an episode jump in SeriesPlayerActivity. The stored
 * target and argument are untyped, so each index needs the matching types or the casts throw.
 */
package com.syvonor.liveApp.ui.activity.account;


import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.syvonor.liveApp.ui.activity.drama.SeriesPlayerActivity;

import java.io.File;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class AnchorVerifyCallback implements Function1<Object, Object> {

    public final Object argument;



    public final Object target;



    public final int index;



    public AnchorVerifyCallback(int i, Object obj, Object obj2) {

        this.index = i;

        this.target = obj;

        this.argument = obj2;

    }



    @Override

    public final Object invoke(Object obj) {

        // For indexes 0 and 1 the invoke argument must be a String. It is joined with the stored
        // argument, which is a String for 0 and a File for 1.
        switch (this.index) {

            case 0:

                ((AnchorVerifyActivity) this.target).onBackImageUploaded((String) this.argument, (String) obj);
                return Unit.INSTANCE;

            case 1:

                ((AnchorVerifyActivity) this.target).onFrontImageUploaded((File) this.argument, (String) obj);
                return Unit.INSTANCE;

            // Index 2 needs a SeriesPlayerActivity, a BottomSheetDialog and an Integer argument.
            case 2:

                SeriesPlayerActivity.jumpToEpisodeFromDialog((SeriesPlayerActivity) this.target, (BottomSheetDialog) this.argument, (Integer) obj);
                return Unit.INSTANCE;

            // Any index above 2, or below 0, does nothing and just returns Unit.
            default:


                return Unit.INSTANCE;

        }

    }

}
