/*
 * Click handler for one playback-speed option in DramaDetailDialog. On click it stores the speed
 * in the dialog, highlights this option's view, and then passes the speed to the dialog's activity
 * callback if one is set.
 */
package com.syvonor.liveApp.ui.dialog;

import android.view.View;

import com.syvonor.liveApp.ui.activity.ActivityLambdaDispatcher;

public final class FloatOptionClickListener implements View.OnClickListener {

    public final DramaDetailDialog dialog;

    public final float speed;

    public final View text;

    /**
     * The argument order differs from the field order: speed, view, then dialog.
     */
    public FloatOptionClickListener(float speed, View text, DramaDetailDialog dramaDetailDialog) {
        this.dialog = dramaDetailDialog;
        this.speed = speed;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        DramaDetailDialog detailDialog = this.dialog;
        final float selectedSpeed = this.speed;
        final View text = this.text;
        // The speed is set first, so the highlight and the callback run against the new value.
        detailDialog.setSpeed(selectedSpeed);
        DramaDetailDialog.highlightSpeed(selectedSpeed, text, detailDialog);
        ActivityLambdaDispatcher activityCallback = detailDialog.getActivityCallback();
        if (activityCallback != null) {
            activityCallback.invoke(selectedSpeed);
        }
    }
}
