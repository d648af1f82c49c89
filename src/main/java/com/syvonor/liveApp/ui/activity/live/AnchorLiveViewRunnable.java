/*
 * Runnable that animates a given view by a captured scale through AnchorLiveActivity: kind 0 runs
 * the banner animation, and any other kind runs the banner frame animation. The view and scale are
 * fixed at construction, so a posted instance animates exactly the view it was built with.
 */
package com.syvonor.liveApp.ui.activity.live;

import android.view.View;

/**
 * 按 kind 对指定视图执行 AnchorLiveActivity 中的动画。
 */
public final class AnchorLiveViewRunnable implements Runnable {
    public final int kind;
    public final float scale;
    public final AnchorLiveActivity activity;

    public final View view;

    public AnchorLiveViewRunnable(AnchorLiveActivity activity, View view, float scale, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.view = view;
        this.scale = scale;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AnchorLiveActivity.animatePlayGroupPpBanner(this.activity, this.view, this.scale);
                break;

            default:
                AnchorLiveActivity.animatePlayGroupPpBannerFrame(this.activity, this.view, this.scale);
                break;
        }
    }
}
