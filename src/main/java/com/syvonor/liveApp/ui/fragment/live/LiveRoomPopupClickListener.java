/*
 * Click listener for a popup window's entries: it hands the popup, the fragment and the clicked
 * view to the report handler for type 0, or to the settings handler for any other value. The
 * window is captured at construction, so every click on this listener reaches the same popup
 * instance.
 */
package com.syvonor.liveApp.ui.fragment.live;

import android.view.View;
import android.widget.PopupWindow;

public final class LiveRoomPopupClickListener implements View.OnClickListener {
    public final int type;
    public final PopupWindow window;
    public final LiveRoomFragment fragment;
    public LiveRoomPopupClickListener(PopupWindow window, LiveRoomFragment fragment, int type) {
        this.type = type;
        this.window = window;
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                LiveRoomFragment.onPopupReportClick(this.window, this.fragment, view);
                return;
            default:
                LiveRoomFragment.onPopupSettingsClick(this.window, this.fragment, view);
                return;
        }
    }
}
