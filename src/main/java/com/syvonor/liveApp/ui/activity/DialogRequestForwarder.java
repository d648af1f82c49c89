/*
 * Routes a BaseDialog request callback to DialogActivity's static handler, handing over the same
 * dialog.
 */
package com.syvonor.liveApp.ui.activity;

import base.BaseDialog;

public final class DialogRequestForwarder implements BaseDialog.RequestListener {

    @Override

    public final void onRequest(BaseDialog dialog) {

        DialogActivity.handleRequest(dialog);

    }

}
