/*
 * Schedules runnables on one shared main-thread Handler, tagging each post with the implementing
 * object as its token.
 */
package util

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import kotlin.math.max

interface DelayedPoster {

    fun postAtTime(runnable: Runnable, uptimeMillis: Long) = MainHandlerHolder.mainHandler.postAtTime(runnable, this, uptimeMillis)

    /**
     * Negative delays are clamped to zero, so a delay of -500 posts at the current uptime.
     */
    fun postDelayed(runnable: Runnable, delayMillis: Long) = postAtTime(runnable, SystemClock.uptimeMillis() + max(0L, delayMillis))

    companion object MainHandlerHolder {
        val mainHandler = Handler(Looper.getMainLooper())
    }
}
