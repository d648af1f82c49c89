/*
 * Touch listener that either delegates to the fragment's player touch handler or gives a view
 * press feedback by animating its scale and alpha. For press feedback it returns false, so the
 * view's own click and long-click handling still receives the event.
 */
package com.syvonor.liveApp.ui.fragment.live;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

public final class LiveRoomTouchScaleListener implements View.OnTouchListener {
    public final int type;
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Type 0 delegates and returns the handler's result; any other value runs the press
        // animation.
        switch (this.type) {
            case 0:
                return LiveRoomFragment.onPlayerTouch(view, motionEvent);
            default:
                // Shrink slightly on press, spring back on release or cancel
                int action = motionEvent.getAction();
                // Action 0 is ACTION_DOWN, 1 ACTION_UP and 3 ACTION_CANCEL; moves and other
                // actions start nothing and leave the current animation running.
                if (action != 0) {
                    if (action == 1 || action == 3) {
                        // Cancelling animations started through view.animate() keeps them from
                        // changing the same properties as this AnimatorSet.
                        view.animate().cancel();
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, 1.0f), ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.0f), ObjectAnimator.ofFloat(view, View.ALPHA, 1.0f));
                        animatorSet.setDuration(200L);
                        // Tension 1.1 lets the scale pass slightly beyond 1.0 before settling,
                        // over 200 ms, twice the 100 ms press.
                        animatorSet.setInterpolator(new OvershootInterpolator(1.1f));
                        animatorSet.start();
                    }
                } else {
                    view.animate().cancel();
                    AnimatorSet animatorSet2 = new AnimatorSet();
                    // Pressing shrinks the view to 92 percent size and 90 percent opacity.
                    animatorSet2.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, 0.92f), ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.92f), ObjectAnimator.ofFloat(view, View.ALPHA, 0.9f));
                    animatorSet2.setDuration(100L);
                    animatorSet2.setInterpolator(new DecelerateInterpolator());
                    animatorSet2.start();
                }
                return false;
        }
    }

    public LiveRoomTouchScaleListener(int type) {
        this.type = type;
    }
}
