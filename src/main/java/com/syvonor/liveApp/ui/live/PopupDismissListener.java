/*
 * Clears the static UserActionPopup.currentPopup when a popup closes, so no dismissed popup stays
 * referenced.
 */
package com.syvonor.liveApp.ui.live;

import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        UserActionPopup.currentPopup = null;
    }
}
