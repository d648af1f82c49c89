/*
 * Runs one deferred action chosen by an integer code, casting the untyped target to the type that
 * code expects. Any code not listed falls through to the screen-state handler. The casts happen
 * only inside run(), so a mismatched target fails with ClassCastException when the task executes,
 * not when it is constructed.
 */
package tasks

import android.animation.ValueAnimator
import android.hardware.camera2.CameraDevice
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.SurfaceOutput
import com.hjq.custom.widget.view.FloatActionButton
import com.hjq.custom.widget.view.SubmitButton
import androidx.core.content.ContextCompat
import java.util.concurrent.ScheduledFuture
import video.ScreenStateHandler

/**
 * Runs one of several deferred actions on [target], chosen by [taskType].
 */
class TaskRunnable(
    val target: Any?,
    val taskType: Int
) : Runnable {

    override fun run() {
        when (taskType) {
            // cancel(true) also interrupts the future's thread if its task is already running.
            1 -> {
                (target as ScheduledFuture<*>).cancel(true)
            }

            4 -> {
                val view = target as View
                ContextCompat.getSystemService(
                    view.context,
                    InputMethodManager::class.java
                )!!.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }

            5 -> {
                (target as SurfaceOutput).close()
            }

            8 -> {
                (target as DeferrableSurface).close()
            }

            13 -> {
                (target as CameraDevice).close()
            }

            20 -> {
                val button = target as FloatActionButton
                // An invisible button is made visible first, or the animation would change alpha
                // and scale on a view that is never drawn.
                if (button.visibility == View.INVISIBLE) {
                    button.visibility = View.VISIBLE
                }
                // Over 300 ms, alpha and both scales rise together from 0 to 1, so the button
                // grows from a fully transparent, zero-sized start into full view.
                ValueAnimator.ofFloat(0f, 1f).apply {
                    duration = 300
                    addUpdateListener { animation ->
                        val value = animation.animatedValue as Float
                        button.alpha = value
                        button.scaleX = value
                        button.scaleY = value
                    }
                    start()
                }
            }

            21 -> {
                val button = target as SubmitButton
                button.runDelayedTask()
            }

            else -> {
                (target as ScreenStateHandler).handleScreenState()
            }
        }
    }
}
