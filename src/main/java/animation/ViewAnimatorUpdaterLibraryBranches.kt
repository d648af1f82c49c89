package animation

import android.animation.ValueAnimator
import android.graphics.Paint
import android.view.View
import com.hjq.custom.widget.view.FloatActionButton
import com.hjq.custom.widget.view.PlayButton
import com.hjq.custom.widget.view.SubmitButton
import com.syvonor.liveApp.widget.PKProgressView
import curve.ColorCurve
import drawable.IndicatorDrawable
import indicator.IndicatorView

// Branches of ViewAnimatorUpdater.onAnimationUpdate() that only library-internal code builds (the
// project builds kinds 0 and 1); the else branch is Material's slider label reveal (BaseSlider's
// private label list, TooltipDrawable's private reveal fields, AnimationUtils.lerp) and cannot
// compile against Material's public API (see README).
internal fun viewAnimatorUpdaterLibraryBranches(view: View, animator: ValueAnimator, kind: Int) {
    when (kind) {
            else -> {
                val appBadgeView = view as IndicatorView
                val x = animator.animatedValue as Float
                for (item in appBadgeView.drawables) {
                    val indicatorDrawable = item as IndicatorDrawable
                    indicatorDrawable.progress = x
                    indicatorDrawable.scaleProgress = x
                    // Progress and scale follow x directly, while fade is reshaped through
                    // ColorCurve.lerp.
                    indicatorDrawable.fadeProgress = ColorCurve.lerp(0.0f, 1.0f, 0.19f, 1.0f, x)
                    indicatorDrawable.invalidateSelf()
                }
                // Redraw is posted for the next frame, after every drawable has been updated.
                appBadgeView.postInvalidateOnAnimation()
            }
    }
}
