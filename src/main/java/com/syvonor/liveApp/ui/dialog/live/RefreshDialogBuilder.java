package com.syvonor.liveApp.ui.dialog.live;

import base.BaseDialog;
import listener.HttpRefreshListener;

/**
 * Protected constructor on a final class: only this package can create it, and it passes a null
 * context up.
 */
public final class RefreshDialogBuilder extends BaseDialog.Builder<RefreshDialogBuilder> implements HttpRefreshListener {
    protected RefreshDialogBuilder() {
        super(null);
    }
}
