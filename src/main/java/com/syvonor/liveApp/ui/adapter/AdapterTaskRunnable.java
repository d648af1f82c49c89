package com.syvonor.liveApp.ui.adapter;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.syvonor.liveApp.widget.GiftMessageDisplayView;
import com.tencent.qcloud.tuikit.tuichat.component.progress.ProgressPresenter;
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatFileDownloadProxy;

import java.util.LinkedHashSet;
import java.util.WeakHashMap;

/**
 * 按 kind 执行带位置参数的任务（滚动列表、进度回调、礼物横幅退出动画等）。
 */
public final class AdapterTaskRunnable implements Runnable {
    public final int kind;
    public final int position;
    public final Object target;

    /**
     * Position comes first and target last. Target's type must match what kind expects.
     */
    public AdapterTaskRunnable(int pos, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.position = pos;
    }

    /**
     * This constructor always uses kind 2.
     */
    public AdapterTaskRunnable(int pos, Object rawTarget) {
        this.kind = 2;
        this.position = pos;
        this.target = rawTarget;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Scrolls to one row before position: position 5 scrolls to adapter index 4.
            case 0:
                ((RecyclerView) this.target).scrollToPosition(this.position - 1);
                break;

            case 1:
                ProgressPresenter.notifyProgress((ProgressPresenter.ProgressListener) this.target, this.position);
                break;

            case 2:
                ChatFileDownloadProxy.onDownloadProgress(this.position, this.target);
                break;

            case 3:
                GiftMessageDisplayView view = (GiftMessageDisplayView) this.target;
                int pos = this.position;
                // The pending dismiss for this slot is cleared first, whether or not a gift
                // remains to animate.
                view.dismissRunnables.set(pos, null);
                View itemView = (View) view.bannerViews.get(pos);
                // Only a slot that still holds a gift slides out; an empty slot is left as it is.
                if (view.currentGifts.get(pos) != null) {
                    // This is 60 dp in pixels. At density 3.0 the banner moves 180 px.
                    float distance = view.getResources().getDisplayMetrics().density * 60.0f;
                    WeakHashMap<View, androidx.core.view.t0_2> weakHashMap = androidx.core.view.j0_2.a;
                    // 从左到右布局时向左滑出，从右到左布局时向右滑出
                    if (itemView.getLayoutDirection() != 1) {
                        distance = -distance;
                    }
                    // The banner fades to fully transparent over 300 ms while it slides.
                    itemView.animate().translationX(distance).alpha(0.0f).setDuration(300).setInterpolator(new AccelerateDecelerateInterpolator())
                            .withEndAction(new androidx.camera.camera2.internal.compat.i_2(view, pos, itemView, 3)).start();
                }
                break;
            case 4:
                ((h1.f_2.e_2) this.target).b(this.position);
                break;
            case 5:
                // Every listener gets the same position, in the set's insertion order.
                for (Object listener : (LinkedHashSet) this.target) {
                    ((r.b2_2) listener).f(this.position);
                }
                break;
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.target;
                View view2 = (View)sideSheetBehavior.q.get();
                // The call is skipped when get() returns null.
                if (view2 != null) {
                    sideSheetBehavior.z(view2, this.position, false);
                    break;
                }
                break;
        }
    }
}
