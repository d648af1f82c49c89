package com.syvonor.liveApp.ui.activity;

import dialog.PromptDialog;

/**
 * Stateless relay of prompt cancel events to DialogActivity's static handler.
 */
public final class DialogCancelForwarder implements PromptDialog.PromptCancelListener {

    @Override

    public final void onCancel(PromptDialog dialog) {

        DialogActivity.handlePromptCancel(dialog);

    }

}
