/*
 * Runnable that slides a sidebar view in or out, carrying the view and a float offset captured at
 * construction to the matching LiveRoomFragment method.
 */
package com.syvonor.liveApp.ui.fragment.live;

import android.view.View;

public final class LiveRoomViewOffsetRunnable implements Runnable {
    public final int type;
    public final LiveRoomFragment fragment;
    public final View view;
    public final float offset;
    public LiveRoomViewOffsetRunnable(LiveRoomFragment liveRoomFragment, View view, float offset, int type) {
        this.type = type;
        this.fragment = liveRoomFragment;
        this.view = view;
        this.offset = offset;
    }
    @Override
    public final void run() {
        // Type 0 slides in; any other value slides out, with the same offset passed either way.
        switch (this.type) {
            case 0:
                LiveRoomFragment.slideSidebarIn(this.fragment, view, offset);
                return;
            default:
                LiveRoomFragment.slideSidebarOut(this.fragment, view, offset);
                return;
        }
    }
}
