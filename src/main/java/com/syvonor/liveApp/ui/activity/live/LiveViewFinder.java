/*
 * Deferred findViewById over four kinds of host, where kind says how to read the untyped target.
 * The target is an AnchorLiveActivity read through its own lookup helper, a list ViewHolder's item
 * view, any Activity, or a PlayerView.
 */
package com.syvonor.liveApp.ui.activity.live;

import android.app.Activity;

import com.syvonor.liveApp.widget.PlayerView;

import kotlin.jvm.functions.Function0;

import base.RecyclerAdapter;

/**
 * 按 kind 在不同宿主（页面、列表项、播放器视图）中查找指定 id 的视图。
 */
public final class LiveViewFinder implements Function0 {
    public final int kind;
    /**
     * Its type must match kind; a mismatched type throws ClassCastException on invoke.
     */
    public final Object target;
    public final int id;

    public LiveViewFinder(int id, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.id = id;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AnchorLiveActivity.findViewLazily(this.id, (AnchorLiveActivity) this.target);
            case 1:
                return ((RecyclerAdapter.ViewHolder) this.target).itemView.findViewById(this.id);
            case 2:
                return ((Activity) this.target).findViewById(this.id);
            default:
                return ((PlayerView) this.target).findViewById(this.id);
        }
    }
}
