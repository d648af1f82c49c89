/*
 * ActivityResultCallback that forwards a launched activity's result to one of two owners chosen by
 * index: an AnchorVerifyActivity or a chat GroupInfoLayout.
 */
package com.syvonor.liveApp.ui.activity.account;

import android.view.KeyEvent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.profile.GroupInfoLayout;

public final class ActivityResultForwarder implements ActivityResultCallback {

    /**
     * Typed as KeyEvent.Callback because both Activity and View implement it, so one field can
     * hold either owner; the index decides the cast.
     */
    public final KeyEvent.Callback target;



    public final int index;



    public ActivityResultForwarder(KeyEvent.Callback callback, int i) {

        this.index = i;

        this.target = callback;

    }



    @Override

    public final void onActivityResult(Object obj) {

        switch (this.index) {

            case 0:

                // Index 0 needs an AnchorVerifyActivity target; the result object must be an ActivityResult.
                ((AnchorVerifyActivity) this.target).onFaceVerifyResult((ActivityResult) obj);

                return;

            // Any nonzero index casts the target to the minimalist-UI GroupInfoLayout and passes
            // the ActivityResult to its onActivityResult.
            default:

                ((GroupInfoLayout) this.target).onActivityResult((ActivityResult) obj);

                return;

        }

    }

}
