/*
 * Layout-change listener that forwards all nine position values from the framework to one of three
 * LiveRoomFragment layout handlers. The target is held as Object and cast to LiveRoomFragment only
 * inside the chosen branch, so a wrong target type fails only when a layout change arrives.
 */
package com.syvonor.liveApp.ui.fragment.live;

import android.view.View;


public final class LiveRoomLayoutListener implements View.OnLayoutChangeListener {
    public final Object target;
    public final int type;
    public LiveRoomLayoutListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }
    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int currentType = this.type;
        Object currentTarget = this.target;
        // Types 0, 1 and 2 pick the public-screen, player and sidebar handlers; any other value
        // ignores the event, because here the default branch runs nothing.
        switch (currentType) {
            case 0:
                LiveRoomFragment.onPublicScreenLayoutChanged((LiveRoomFragment) currentTarget, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                return;
            case 1:
                LiveRoomFragment.onPlayerLayoutChanged((LiveRoomFragment) currentTarget, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                return;
            case 2:
                LiveRoomFragment.onSidebarLayoutChanged((LiveRoomFragment) currentTarget, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                return;
            default:
                return;
        }
    }
}
