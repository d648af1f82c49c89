/*
 * Holds an index and a ratio. On invoke it forwards them to the beauty level handler of
 * AnchorLiveActivity for kind 0, or to its beauty value handler otherwise, and returns that
 * handler's result.
 */
package com.syvonor.liveApp.ui.activity.live;

import kotlin.jvm.functions.Function0;

/**
 * 按 kind 转发到 AnchorLiveActivity 中带索引与比例参数的回调。
 */
public final class AnchorLiveTripleSupplier implements Function0 {
    public final int kind;
    public final float ratio;
    public final AnchorLiveActivity activity;
    public final int index;

    /**
     * Mind the parameter order: kind sits between index and ratio, whereas the sibling suppliers
     * take kind last.
     */
    public AnchorLiveTripleSupplier(AnchorLiveActivity activity, int index, int kind, float ratio) {
        this.kind = kind;
        this.activity = activity;
        this.index = index;
        this.ratio = ratio;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AnchorLiveActivity.handleBeautyLevelChanged(this.activity, this.index, this.ratio);
            default:
                return AnchorLiveActivity.onBeautyValueChanged(this.activity, this.index, this.ratio);
        }
    }
}
