/*
 * Captures an index, a count and a ratio. When invoked, it forwards them to the style makeup
 * handler for kind 0 or to the blush value handler for any other kind, returning whatever that
 * handler returns.
 */
package com.syvonor.liveApp.ui.activity.live;

import kotlin.jvm.functions.Function0;

/**
 * 按 kind 转发到 AnchorLiveActivity 中带索引、数量与比例参数的回调。
 */
public final class AnchorLiveSupplier implements Function0 {
    public final int kind;

    public final AnchorLiveActivity activity;
    public final float ratio;
    /**
     * Fixed at construction; the same values go out on every invoke.
     */
    public final int index, count;

    public AnchorLiveSupplier(AnchorLiveActivity activity, int index, int count, float ratio, int kind) {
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
                return AnchorLiveActivity.forwardStyleMakeupSelected(this.activity, this.index, this.count, this.ratio);
            default:
                return AnchorLiveActivity.onMakeupBlushLiteValueSelected(this.activity, this.index, this.count, this.ratio);
        }
    }
}
