package com.syvonor.liveApp.ui.adapter;

// Branches of AdapterTaskRunnable.run() that only library-internal code builds; they reach
// private internals of AndroidX core (j0_2, t0_2), CameraX (camera2 compat i_2, r.b2_2), an
// obfuscated h1.f_2 class and Material's SideSheetBehavior (private q, z) and cannot compile
// against their public API (see README).

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.syvonor.liveApp.widget.GiftMessageDisplayView;

import java.util.LinkedHashSet;
import java.util.WeakHashMap;

final class AdapterTaskRunnableLibraryBranches {
    Object target; int position;

    public final void run(int kind) {
        switch (kind) {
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
