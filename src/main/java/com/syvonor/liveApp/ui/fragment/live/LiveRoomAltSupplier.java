/*
 * Wraps one of three LiveRoomFragment actions as a no-argument Kotlin function, chosen by the type
 * code fixed at construction, and returns that action's result.
 */
package com.syvonor.liveApp.ui.fragment.live;

public final class LiveRoomAltSupplier implements kotlin.jvm.functions.Function0 {
    public final int type;
    public final LiveRoomFragment fragment;
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Type 0 opens chat input and 1 opens game selection; any other value, not only 2, falls
        // through to the more-settings action.
        switch (this.type) {
            case 0:
                return LiveRoomFragment.openChatInput(this.fragment);
            case 1:
                return LiveRoomFragment.openGameSelection(this.fragment);
            default:
                return LiveRoomFragment.openMoreSettings(this.fragment);
        }
    }

    public LiveRoomAltSupplier(LiveRoomFragment liveRoomFragment, int type) {
        this.type = type;
        this.fragment = liveRoomFragment;
    }
}
