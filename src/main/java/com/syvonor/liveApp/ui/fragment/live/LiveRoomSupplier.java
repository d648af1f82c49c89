/*
 * No-argument Kotlin function whose type code chooses which LiveRoomFragment factory or action to
 * run, returning that call's result.
 */
package com.syvonor.liveApp.ui.fragment.live;

public final class LiveRoomSupplier implements kotlin.jvm.functions.Function0 {
    public final int type;
    public final LiveRoomFragment fragment;
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Types 0 to 2 call the three create methods; any other value, not only 3, opens the
        // message dialog.
        switch (this.type) {
            case 0:
                return LiveRoomFragment.createPublicScreenAdapter(this.fragment);
            case 1:
                return LiveRoomFragment.createGameLauncher(this.fragment);
            case 2:
                return LiveRoomFragment.createMoreLiveAdapter(this.fragment);
            default:
                return LiveRoomFragment.openMessageDialog(this.fragment);
        }
    }

    public LiveRoomSupplier(LiveRoomFragment liveRoomFragment, int type) {
        this.type = type;
        this.fragment = liveRoomFragment;
    }
}
