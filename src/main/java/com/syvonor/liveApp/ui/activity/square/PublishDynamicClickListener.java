/*
 * Click listener for the publish page: kind 0 sends the click to onTopicViewClick and any other
 * kind to toggleMemberSpace, each together with the activity and the clicked view.
 */
package com.syvonor.liveApp.ui.activity.square;

import android.view.View;

/**
 * 按 kind 分发发布动态页的点击事件。
 */
public final class PublishDynamicClickListener implements View.OnClickListener {
    public final int kind;
    public final PublishDynamicActivity activity;

    public PublishDynamicClickListener(PublishDynamicActivity dynamicDetailActivity, int kind) {
        this.kind = kind;
        this.activity = dynamicDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default:
                PublishDynamicActivity.toggleMemberSpace(this.activity, view);
                break;
            case 0:
                PublishDynamicActivity.onTopicViewClick(this.activity, view);
                break;
        }
    }
}
