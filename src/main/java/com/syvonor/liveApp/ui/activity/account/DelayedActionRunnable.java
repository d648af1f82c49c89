/*
 * Runnable that holds a kind code, a target object and a position. When it runs, it casts the
 * target to the type that the kind selects and acts on that position: it selects a nobility rank
 * page, runs an AnchorLiveActivity beauty step, selects a short-video tab, or animates a banner's
 * count label back to full size. The caller must pair each kind with a target of the matching
 * type, because each branch casts without a check and a mismatch throws ClassCastException.
 */
package com.syvonor.liveApp.ui.activity.account;

import android.view.View;
import android.view.ViewPropertyAnimator;

import com.syvonor.liveApp.R;
import com.syvonor.liveApp.ui.activity.live.AnchorLiveActivity;
import com.syvonor.liveApp.ui.fragment.ShortVideoFragment;
import com.syvonor.liveApp.widget.GiftMessageDisplayView;

public final class DelayedActionRunnable implements Runnable {

    /**
     * Selects the branch in run. Kinds 0 to 3 act, and any other value returns without doing
     * anything.
     */
    public final int kind;
    public final Object target;
    public final int position;

    public DelayedActionRunnable(int position, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    /**
     * Shortcut that fixes kind 1, so run always treats the target as the AnchorLiveActivity passed
     * here.
     */
    public DelayedActionRunnable(int position, AnchorLiveActivity activity) {
        this(position, 1, activity);
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((NobilityActivity) target).selectRankPage(position);
                return;
            case 1:
                // The position goes first and the activity second, matching that static method's
                // parameter order.
                AnchorLiveActivity.lambda$initBeauty$10(position, (AnchorLiveActivity) target);
                return;
            case 2:
                ((ShortVideoFragment) target).selectTab(position);
                return;
            case 3:
                GiftMessageDisplayView shopWindow = (GiftMessageDisplayView) target;
                // The position is used as an index into the banner view list, so a value outside
                // the list makes get throw IndexOutOfBoundsException.
                View cv = (View) shopWindow.getBannerViews().get(position);
                View tv_count = cv.findViewById(R.id.tv_count);
                if (tv_count != null) {
                    // Scales tv_count back to 1.0 on both axes over 100 ms. Each builder step is
                    // null-checked, and a banner without a tv_count view skips the animation.
                    ViewPropertyAnimator animator = tv_count.animate();
                    if (animator != null) {
                        ViewPropertyAnimator scaledX = animator.scaleX(1.0f);
                        if (scaledX != null) {
                            ViewPropertyAnimator scaledY = scaledX.scaleY(1.0f);
                            if (scaledY != null) {
                                ViewPropertyAnimator timed = scaledY.setDuration(100L);
                                if (timed != null) {
                                    timed.start();
                                }
                            }
                        }
                    }
                }
                return;
            default:
                return;
        }
    }
}
