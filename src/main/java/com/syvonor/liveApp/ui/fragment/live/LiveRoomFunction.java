/*
 * Single-argument Kotlin function that casts its argument to the type the chosen LiveRoomFragment
 * handler expects and returns that handler's result. The type code fixed at construction selects
 * the handler, and with it the argument type callers must pass.
 */
package com.syvonor.liveApp.ui.fragment.live;

import com.syvonor.liveApp.ui.adapter.MoreLiveItem;

import java.util.List;

public final class LiveRoomFunction implements kotlin.jvm.functions.Function1 {
    public final int type;
    public final LiveRoomFragment fragment;

    public LiveRoomFunction(LiveRoomFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        // A mismatched argument, such as an Integer where type 0 expects a Long, throws
        // ClassCastException, and null throws when unboxed for types 0 and 1. Type 4 and above
        // treat the argument as a List.
        switch (this.type) {
            case 0:
                return LiveRoomFragment.kickUser(this.fragment, ((Long) value).longValue());
            case 1:
                return LiveRoomFragment.updateOnlineCount(this.fragment, ((Integer) value).intValue());
            case 2:
                return LiveRoomFragment.onSidebarRoomClick(this.fragment, (MoreLiveItem) value);
            case 3:
                return LiveRoomFragment.switchToRoom(this.fragment, (MoreLiveItem) value);
            default:
                return LiveRoomFragment.setMoreLiveItems(this.fragment, (List) value);
        }
    }
}
