/*
 * Adapts a BaseDialog cancel callback into a static call on DialogActivity, passing the cancelled
 * dialog straight through.
 */
package com.syvonor.liveApp.ui.activity;

import base.BaseDialog;

public final class DialogCancelForwarder implements BaseDialog.OnCancelListener {

    @Override

    public final void onCancel(BaseDialog dialog) {

        DialogActivity.handlePromptCancel(dialog);

    }

}
