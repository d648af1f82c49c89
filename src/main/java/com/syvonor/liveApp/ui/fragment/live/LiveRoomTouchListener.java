/*
 * Stateless touch listener that passes every view and event to LiveRoomFragment's static
 * content-layer handler and returns its consumed flag.
 */
package com.syvonor.liveApp.ui.fragment.live;

import android.view.MotionEvent;
import android.view.View;

public final class LiveRoomTouchListener implements View.OnTouchListener {
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return LiveRoomFragment.onContentLayerTouch(view, motionEvent);
    }
}
