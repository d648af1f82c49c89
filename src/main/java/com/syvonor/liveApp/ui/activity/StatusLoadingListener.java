/*
 * Retry listener for a StatusLayout on a StatusActivity. A retry shows the loading animation, then
 * posts an ActionRunnable built with code 15 on the activity after 2500 ms.
 */
package com.syvonor.liveApp.ui.activity;

import app.ui.action.ActionRunnable;

import com.syvonor.liveApp.R;
import com.syvonor.liveApp.widget.StatusLayout;

public final class StatusLoadingListener implements StatusLayout.OnRetryListener {

    public final StatusActivity activity;



    public StatusLoadingListener(StatusActivity statusActivity) {

        this.activity = statusActivity;

    }



    @Override

    public final void onRetry(StatusLayout statusLayout) {

        StatusActivity statusActivity = this.activity;

        // Loading is shown before the delayed post, so progress is visible during the wait.
        statusActivity.showLoading(R.raw.loading);

        statusActivity.postDelayed(new ActionRunnable(statusActivity, 15), 2500L);

    }

}
