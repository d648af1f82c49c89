/*
 * Click listener for the bottom bar of the dynamic detail page: kind 0 calls onMoreClick and every
 * other kind calls onSendClick. Both are static handlers on DynamicDetailActivity that also
 * receive the clicked view.
 */
package com.syvonor.liveApp.ui.activity.square;

import android.view.View;

/**
 * 按 kind 分发动态详情页底部的点击事件。
 */
public final class DynamicDetailBottomClickListener implements View.OnClickListener {
    public final int kind;
    public final DynamicDetailActivity activity;

    public DynamicDetailBottomClickListener(DynamicDetailActivity dynamicDetailActivity, int kind) {
        this.kind = kind;
        this.activity = dynamicDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default:
                DynamicDetailActivity.onSendClick(this.activity, view);
                break;
            case 0:
                DynamicDetailActivity.onMoreClick(this.activity, view);
                break;
        }
    }
}
