/*
 * Passes each BaseDialog dismiss event straight to DialogActivity.handlePromptClose along with the
 * dismissed dialog.
 */
package com.syvonor.liveApp.ui.activity;

import base.BaseDialog;

public final class DialogCloseForwarder implements BaseDialog.OnDismissListener {

    @Override

    public final void onDismiss(BaseDialog dialog) {

        DialogActivity.handlePromptClose(dialog);

    }

}
