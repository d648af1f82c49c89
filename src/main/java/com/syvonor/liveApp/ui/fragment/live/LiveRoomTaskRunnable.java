/*
 * Runnable selecting one of ten LiveRoomFragment routines by type code, covering room loading,
 * sidebar visibility, socket disconnect, player pause and follow state. Each call receives only
 * the captured fragment, so any data the routine needs must already be stored on it.
 */
package com.syvonor.liveApp.ui.fragment.live;

public final class LiveRoomTaskRunnable implements Runnable {
    public final int type;
    public final LiveRoomFragment fragment;
    public LiveRoomTaskRunnable(LiveRoomFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }
    @Override
    public final void run() {
        // Codes 0 to 8 are explicit; 9 and every other value reach toggleClearScreen, so a
        // mistyped code still ends in that toggle.
        switch (this.type) {
            case 0:
                LiveRoomFragment.loadRoomEnterState(this.fragment);
                return;
            case 1:
                LiveRoomFragment.loadRecommendedRooms(this.fragment);
                return;
            case 2:
                LiveRoomFragment.hideSidebar(this.fragment);
                return;
            case 3:
                LiveRoomFragment.showSidebar(this.fragment);
                return;
            case 4:
                LiveRoomFragment.openGiftPanel(this.fragment);
                return;
            case 5:
                LiveRoomFragment.disconnectRoomSocket(this.fragment);
                return;
            case 6:
                LiveRoomFragment.pausePlayer(this.fragment);
                return;
            case 7:
                LiveRoomFragment.toggleFollow(this.fragment);
                return;
            case 8:
                LiveRoomFragment.refreshFollowAndFanClubUi(this.fragment);
                return;
            default:
                LiveRoomFragment.toggleClearScreen(this.fragment);
                return;
        }
    }
}
