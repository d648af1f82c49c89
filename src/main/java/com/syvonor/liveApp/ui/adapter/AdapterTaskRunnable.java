/*
 * Runnable carrying a position and an untyped target whose type is fixed by kind: a RecyclerView
 * to scroll, a progress listener to notify, or an object passed on with a download progress value.
 * Kinds above 2 do nothing when run.
 */
package com.syvonor.liveApp.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.tuichat.component.progress.ProgressPresenter;
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatFileDownloadProxy;

/**
 * 按 kind 执行带位置参数的任务（滚动列表、进度回调、礼物横幅退出动画等）。
 */
public final class AdapterTaskRunnable implements Runnable {
    public final int kind;
    public final int position;
    public final Object target;

    public AdapterTaskRunnable(int pos, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.position = pos;
    }

    /**
     * Shortcut for kind 2, the download progress case.
     */
    public AdapterTaskRunnable(int pos, Object rawTarget) {
        this.kind = 2;
        this.position = pos;
        this.target = rawTarget;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((RecyclerView) this.target).scrollToPosition(this.position - 1);
                break;

            case 1:
                ProgressPresenter.notifyProgress((ProgressPresenter.ProgressListener) this.target, this.position);
                break;

            case 2:
                ChatFileDownloadProxy.onDownloadProgress(this.position, this.target);
                break;
        }
    }
}
