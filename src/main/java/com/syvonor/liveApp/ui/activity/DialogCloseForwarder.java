package com.syvonor.liveApp.ui.activity;

import dialog.PromptDialog;

/**
 * Stateless relay of prompt close events to DialogActivity's static handler.
 */
public final class DialogCloseForwarder implements PromptDialog.PromptCloseListener {

    @Override

    public final void onClose(PromptDialog dialog) {

        DialogActivity.handlePromptClose(dialog);

    }

}
