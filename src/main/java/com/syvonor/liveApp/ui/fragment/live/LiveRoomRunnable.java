/*
 * Runnable that calls one of thirteen LiveRoomFragment routines on the captured fragment, selected
 * by a type code, giving one Runnable class for many room routines such as online-count refresh,
 * PK countdown ticks and banner changes. Each routine receives only the fragment, so any data it
 * needs must already be held there when run() fires.
 */
package com.syvonor.liveApp.ui.fragment.live;

public final class LiveRoomRunnable implements Runnable {
    public final int type;
    public final LiveRoomFragment fragment;
    public LiveRoomRunnable(LiveRoomFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }
    @Override
    public final void run() {
        // Codes 0 to 11 each map to a distinct routine; 12 and any other value, negatives
        // included, run dismissMicPendingDialog, so a new routine needs its own case before the
        // default rather than a new trailing code.
        switch (this.type) {
            case 0:
                LiveRoomFragment.refreshOnlineCount(this.fragment);
                return;
            case 1:
                LiveRoomFragment.connectRoomSocket(this.fragment);
                return;
            case 2:
                LiveRoomFragment.hidePkBar(this.fragment);
                return;
            case 3:
                LiveRoomFragment.scrollPublicScreenToBottom(this.fragment);
                return;
            case 4:
                LiveRoomFragment.startPlayback(this.fragment);
                return;
            case 5:
                LiveRoomFragment.reportFanClubWatchTime(this.fragment);
                return;
            case 6:
                LiveRoomFragment.showNextGiftBanner(this.fragment);
                return;
            case 7:
                LiveRoomFragment.tickPkCountdown(this.fragment);
                return;
            case 8:
                LiveRoomFragment.hideLuckyBanner(this.fragment);
                return;
            case 9:
                LiveRoomFragment.postWelcomeMessage(this.fragment);
                return;
            case 10:
                LiveRoomFragment.leaveRoom(this.fragment);
                return;
            case 11:
                LiveRoomFragment.enableVerticalRoomSwipe(this.fragment);
                return;
            default:
                LiveRoomFragment.dismissMicPendingDialog(this.fragment);
                return;
        }
    }
}
