/*
 * Relays the BaseDialog live-dialog callback to DialogActivity.handleLiveDialog and keeps no state
 * of its own.
 */
package com.syvonor.liveApp.ui.activity;

import base.BaseDialog;

public final class DialogUpdateForwarder implements BaseDialog.LiveDialogListener {

    @Override

    public final void onLiveDialog(BaseDialog dialog) {

        DialogActivity.handleLiveDialog(dialog);

    }

}
