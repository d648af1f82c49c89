/*
 * Drives four custom views from a single ValueAnimator update listener. On each frame the animated
 * value or fraction is written into a field of the view, and the view is redrawn or restyled.
 * Kinds outside 0 to 3 do nothing.
 */
package animation

import android.animation.ValueAnimator
import android.graphics.Paint
import android.view.View
import com.hjq.custom.widget.view.FloatActionButton
import com.hjq.custom.widget.view.PlayButton
import com.hjq.custom.widget.view.SubmitButton
import com.syvonor.liveApp.widget.PKProgressView

/**
 * kind picks the cast: 0 PKProgressView, 1 FloatActionButton, 2 PlayButton, 3 SubmitButton; a
 * mismatched view throws.
 */
class ViewAnimatorUpdater(
    val view: View,
    val kind: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> {
                val pkProgressView = view as PKProgressView
                val value = animator.animatedValue as Float
                pkProgressView.progress = value
                pkProgressView.invalidate()
            }
            1 -> {
                val floatActionButton = view as FloatActionButton
                val alpha = animator.animatedValue as Float
                floatActionButton.setAlpha(alpha)
                // Scale follows alpha, so the button shrinks as it fades, and it is made invisible
                // only on a frame whose alpha is exactly 0.
                floatActionButton.setScaleX(alpha)
                floatActionButton.setScaleY(alpha)
                if (alpha == 0f) {
                    floatActionButton.setVisibility(View.INVISIBLE)
                }
            }
            2 -> {
                val playButton = view as PlayButton
                val animatedFraction = animator.animatedFraction
                // Progress runs backwards: an animatedFraction of 0.25 gives an animationProgress
                // of 0.75, which reaches 0 when the animation ends.
                playButton.animationProgress = 1 - animatedFraction
                playButton.invalidate()
            }
            3 -> {
                val submitButton = view as SubmitButton
                val currentValue = animator.animatedValue as Int
                submitButton.currentValue = currentValue
                // This uses integer arithmetic: with endValue 0, minValue 0 and maxValue 100, a
                // currentValue of 50 gives 50 * 255 / 100 = 127, and the alpha reaches 0 at
                // endValue.
                submitButton.foregroundPaint.alpha = (submitButton.currentValue - submitButton.endValue) * 255 / (submitButton.maxValue - submitButton.minValue)
                // On the final value, the background takes the success or error color depending on
                // succeed, and switches to a filled style.
                if (submitButton.currentValue == submitButton.endValue) {
                    if (submitButton.succeed) {
                        submitButton.backgroundPaint.color = submitButton.successColor
                    } else {
                        submitButton.backgroundPaint.color = submitButton.errorColor
                    }
                    submitButton.backgroundPaint.style = Paint.Style.FILL_AND_STROKE
                }
                submitButton.invalidate()
            }
        }
    }
}
