/*
 * Dialog builder with no context: it passes null to the base builder.
 */
package com.syvonor.liveApp.ui.dialog.live;

import base.BaseDialog;

public final class LiveDialogBuilder extends BaseDialog.BaseDialogBuilder<LiveDialogBuilder> {
    protected LiveDialogBuilder() {
        super(null);
    }
}
