package com.syvonor.liveApp.ui.dialog;

import android.content.Context;

import com.syvonor.liveApp.ui.dialog.common.MessageDialog;

/**
 * No overrides; it behaves exactly as MessageDialog.Builder.
 */
public final class CommonMessageDialog extends MessageDialog.Builder {
    public CommonMessageDialog(Context context) {
        super(context);
    }
}
