/*
 * Callback handed a dialog once that dialog is ready.
 */
package com.syvonor.liveApp.ui.dialog.live;

public interface LiveDialogCallback2 {
    public void onReady(base.AppDialog dialog);
}
