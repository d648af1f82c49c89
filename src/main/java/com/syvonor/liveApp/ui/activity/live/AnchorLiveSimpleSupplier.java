/*
 * Deferred getter for the SVGA playback objects of AnchorLiveActivity: kind 0 returns the player
 * view, and every other kind returns its controller. Each invoke asks the activity afresh, so
 * caching is up to the caller.
 */
package com.syvonor.liveApp.ui.activity.live;

import kotlin.jvm.functions.Function0;

/**
 * 按 kind 从 AnchorLiveActivity 取得对应的对象。
 */
public final class AnchorLiveSimpleSupplier implements Function0 {
    public final int kind;
    public final AnchorLiveActivity activity;

    public AnchorLiveSimpleSupplier(AnchorLiveActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AnchorLiveActivity.getSvgaPlayerView(this.activity);
            default:
                return AnchorLiveActivity.getSvgaPlayerController(this.activity);
        }
    }
}
