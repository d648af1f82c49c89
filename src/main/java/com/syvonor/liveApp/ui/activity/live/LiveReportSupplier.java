package com.syvonor.liveApp.ui.activity.live;

import kotlin.jvm.functions.Function0;

/**
 * 按 kind 从 LiveReportActivity 取得对应的对象。
 */
public final class LiveReportSupplier implements Function0 {
    public final int kind;
    public final LiveReportActivity activity;

    public LiveReportSupplier(LiveReportActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Kind 0 provides the type adapter; any other kind provides the material adapter.
        switch (this.kind) {
            case 0:
                return LiveReportActivity.provideTypeAdapter(this.activity);
            default:
                return LiveReportActivity.provideMaterialAdapter();
        }
    }
}
