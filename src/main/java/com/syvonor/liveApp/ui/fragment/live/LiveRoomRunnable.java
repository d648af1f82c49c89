package com.syvonor.liveApp.ui.fragment.live;

/**
 * Forwards to one of thirteen static fragment handlers chosen by type. It holds a strong reference
 * to the fragment until it runs.
 */
public final class LiveRoomRunnable implements Runnable {
    public final int type;
    public final LiveRoomFragment fragment;
    public LiveRoomRunnable(LiveRoomFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }
    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                LiveRoomFragment.C(this.fragment);
                return;
            case 1:
                LiveRoomFragment.l0(this.fragment);
                return;
            case 2:
                LiveRoomFragment.hidePkBar(this.fragment);
                return;
            case 3:
                LiveRoomFragment.Z(this.fragment);
                return;
            case 4:
                LiveRoomFragment.U(this.fragment);
                return;
            case 5:
                LiveRoomFragment.R(this.fragment);
                return;
            case 6:
                LiveRoomFragment.showNextGiftBanner(this.fragment);
                return;
            case 7:
                LiveRoomFragment.J(this.fragment);
                return;
            case 8:
                LiveRoomFragment.n0(this.fragment);
                return;
            case 9:
                LiveRoomFragment.postWelcomeMessage(this.fragment);
                return;
            case 10:
                LiveRoomFragment.G(this.fragment);
                return;
            case 11:
                LiveRoomFragment.X(this.fragment);
                return;
            // Type 12 and any out-of-range value, negatives included, land here, so a mistyped
            // code runs this handler without any error.
            default:
                LiveRoomFragment.b0(this.fragment);
                return;
        }
    }
}
