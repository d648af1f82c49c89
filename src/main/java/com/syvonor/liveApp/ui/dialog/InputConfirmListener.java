/*
 * Receives the dialog and the text the user confirmed in it.
 */
package com.syvonor.liveApp.ui.dialog;

import base.BaseDialog;

public interface InputConfirmListener {
    void onInputConfirmed(BaseDialog dialog, String input);
}
