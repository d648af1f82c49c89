/*
 * Two-argument Kotlin function that casts both arguments and calls one of two LiveRoomFragment
 * handlers, returning that handler's result.
 */
package com.syvonor.liveApp.ui.fragment.live;

import android.view.View;

import app.live.message.LivePublicMessage;

public final class LiveRoomPairAction implements kotlin.jvm.functions.Function2 {
    public final int type;
    public final LiveRoomFragment fragment;
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        // Type 0 expects a LivePublicMessage and a View; any other value expects a Long and a
        // Boolean, and wrong types or a null to unbox throw.
        switch (this.type) {
            case 0:
                return LiveRoomFragment.onPublicMessageClick(this.fragment, (LivePublicMessage) first, (View) second);
            default:
                return LiveRoomFragment.removeRoomAdmin(this.fragment, ((Long) first).longValue(), ((Boolean) second).booleanValue());
        }
    }

    public LiveRoomPairAction(LiveRoomFragment liveRoomFragment, int type) {
        this.type = type;
        this.fragment = liveRoomFragment;
    }
}
