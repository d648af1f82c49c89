/*
 * Long-click listener with no type switch: every long click goes to LiveRoomFragment's
 * public-screen handler, whose boolean result tells Android whether the event was consumed.
 */
package com.syvonor.liveApp.ui.fragment.live;

import android.view.View;

public final class LiveRoomLongClickListener implements View.OnLongClickListener {
    public final LiveRoomFragment fragment;
    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        return LiveRoomFragment.onPublicScreenLongClick(view, this.fragment);
    }

    public LiveRoomLongClickListener(LiveRoomFragment liveRoomFragment) {
        this.fragment = liveRoomFragment;
    }
}
