/*
 * Routes a BaseDialog retry callback to DialogActivity's static retry handler with the same
 * dialog.
 */
package com.syvonor.liveApp.ui.activity;

import base.BaseDialog;

public final class DialogRetryForwarder implements BaseDialog.RetryListener {

    @Override

    public final void onRetry(BaseDialog dialog) {

        DialogActivity.handleRetry(dialog);

    }

}
