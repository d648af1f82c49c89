/*
 * Forwards a BaseDialog view callback to DialogActivity.handleView, passing both the dialog and
 * the view it reports.
 */
package com.syvonor.liveApp.ui.activity;

import android.view.View;

import base.BaseDialog;

public final class DialogViewForwarder implements BaseDialog.ViewListener {

    @Override

    public final void onView(BaseDialog dialog, View view) {

        DialogActivity.handleView(dialog, view);

    }

}
