/*
 * Receives the PK camp that a dialog confirms, and that dialog's dismissal.
 */
package com.syvonor.liveApp.ui.dialog.live;

import base.BaseDialog;

public interface LiveRoomCallback {

    void onCampSelected(BaseDialog baseDialog, PkCamp pkCamp);

    void onDismiss(BaseDialog baseDialog);

}
