/*
 * Captures an index, a count and a ratio at construction. When invoked, it hands them to one of
 * four static AnchorLiveActivity handlers picked by kind and returns that handler's result.
 */
package com.syvonor.liveApp.ui.activity.live;

import kotlin.jvm.functions.Function0;

/**
 * 按 kind 转发到 AnchorLiveActivity 中带索引、数量与比例参数的回调。
 */
public final class AnchorLiveMultiSupplier implements Function0 {
    public final int kind;
    public final float ratio;
    /**
     * Fixed once and passed unchanged on every invoke, so calling the same instance again repeats
     * the same selection.
     */
    public final int index, count;

    public final AnchorLiveActivity activity;

    public AnchorLiveMultiSupplier(AnchorLiveActivity activity, int index, int count, float ratio, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.index = index;

        this.count = count;
        this.ratio = ratio;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AnchorLiveActivity.forwardMakeupLipLiteSelected(this.activity, this.index, this.count, this.ratio);
            case 2:
                return AnchorLiveActivity.handleBeautyItemSelected(this.activity, this.index, this.count, this.ratio);
            case 1:
                return AnchorLiveActivity.handleReshapeSelected(this.activity, this.index, this.count, this.ratio);
            // Kinds 0, 1 and 2 have their own handlers; every value outside that range reaches the
            // style filter handler.
            default:
                return AnchorLiveActivity.dispatchStyleFilterSelected(this.activity, this.index, this.count, this.ratio);
        }
    }
}
