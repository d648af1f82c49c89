/*
 * Click listener for the dynamic detail page that passes the activity and the clicked view to
 * onLikeClick for kind 0, and to onChatClick for any other kind, so one class serves both buttons.
 */
package com.syvonor.liveApp.ui.activity.square;

import android.view.View;

/**
 * 按 kind 分发动态详情页的点击事件。
 */
public final class DynamicDetailClickListener implements View.OnClickListener {
    public final int kind;
    public final DynamicDetailActivity activity;

    public DynamicDetailClickListener(DynamicDetailActivity dynamicDetailActivity, int kind) {
        this.kind = kind;
        this.activity = dynamicDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default:
                DynamicDetailActivity.onChatClick(this.activity, view);
                break;
            case 0:
                DynamicDetailActivity.onLikeClick(this.activity, view);
                break;
        }
    }
}
