/*
 * Click listener that forwards to one of two static LiveRoomFragment handlers, passing the clicked
 * view and the fragment captured at construction.
 */
package com.syvonor.liveApp.ui.fragment.live;

import android.view.View;

public final class LiveRoomClickListener implements View.OnClickListener {
    public final LiveRoomFragment fragment;
    public final int type;
    public LiveRoomClickListener(LiveRoomFragment liveRoomFragment, int type) {
        this.type = type;
        this.fragment = liveRoomFragment;
    }
    @Override
    public final void onClick(View view) {
        // Type 0 reaches the follow handler; any other value reaches the close handler.
        switch (this.type) {
            case 0:
                LiveRoomFragment.onFollowButtonClick(view, this.fragment);
                return;
            default:
                LiveRoomFragment.onCloseButtonClick(view, this.fragment);
                return;
        }
    }
}
