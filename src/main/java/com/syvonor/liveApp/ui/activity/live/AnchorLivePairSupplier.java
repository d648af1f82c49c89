/*
 * Lazily yields an object held by AnchorLiveActivity: kind 0 returns its VAP view, and any other
 * kind returns the result of its lazy component factory. Nothing is cached here, so each invoke
 * calls the activity again.
 */
package com.syvonor.liveApp.ui.activity.live;

import kotlin.jvm.functions.Function0;

/**
 * 按 kind 从 AnchorLiveActivity 取得对应的对象。
 */
public final class AnchorLivePairSupplier implements Function0 {
    public final int kind;

    public final AnchorLiveActivity activity;

    public AnchorLivePairSupplier(AnchorLiveActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AnchorLiveActivity.getLiveVapView(this.activity);
            default:
                return AnchorLiveActivity.createLazyComponent(this.activity);
        }
    }
}
