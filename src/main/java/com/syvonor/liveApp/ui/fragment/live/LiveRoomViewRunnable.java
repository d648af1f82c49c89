/*
 * Runnable that either fades a view in or hides it for the fragment; which constructor is called,
 * told apart by argument order, sets the type, so no code is passed.
 */
package com.syvonor.liveApp.ui.fragment.live;

import android.view.View;

public final class LiveRoomViewRunnable implements Runnable {
    public final View view;
    public final int type;
    public final LiveRoomFragment fragment;
    /**
     * Fragment-first order sets type 1, the hide path.
     */
    public LiveRoomViewRunnable(LiveRoomFragment fragment, View view) {
        type = 1;
        this.fragment = fragment;
        this.view = view;
    }
    @Override
    public final void run() {
        switch (type) {
            case 0:
                LiveRoomFragment.fadeInView(view, fragment);
                return;
            default:
                LiveRoomFragment fragment = this.fragment;
                LiveRoomFragment.hideView(view, fragment);
                return;
        }
    }
    /**
     * View-first order sets type 0, the fade-in path, so swapping the two arguments flips the
     * behavior.
     */
    public LiveRoomViewRunnable(View view, LiveRoomFragment fragment) {
        type = 0;
        this.view = view;
        this.fragment = fragment;
    }
}
