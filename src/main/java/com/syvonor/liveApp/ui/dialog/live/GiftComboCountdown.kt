/*
 * Runs a once-per-second countdown on the main thread for a gift combo button, showing a send
 * label with the seconds left and removing the combo view when the count runs out. Callers assign
 * comboView and comboText, then call show() with the container holding the view. Every show()
 * cancels the pending tick and restarts from 5. reset() cancels the tick and detaches the view
 * from whatever parent it has. All state lives in this singleton, so one countdown replaces
 * another.
 */
package com.syvonor.liveApp.ui.dialog.live

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity

internal object GiftComboCountdown {
    /**
     * Bound to the main looper so ticks run on the UI thread that owns the views.
     */
    private val handler = Handler(Looper.getMainLooper())

    @JvmField var comboView: View? = null
    @JvmField var comboText: TextView? = null
    private var comboCount = 0
    @JvmField var comboTime = 0L
    private var countdownTask: Runnable? = null

    @JvmStatic fun reset() {
        countdownTask?.let { handler.removeCallbacks(it) }
        countdownTask = null
        comboView?.let { view ->
            (view.parent as? ViewGroup)?.removeView(view)
        }
        comboView = null
        comboText = null
        comboTime = 0L
    }

    @JvmStatic fun show(activity: AppActivity, container: FrameLayout) {
        countdownTask?.let { handler.removeCallbacks(it) }
        countdownTask = null
        // Starting at 5 shows 5 immediately, then 4, 3, 2 and 1 on later ticks. The fifth tick
        // reaches 0 and removes the view, about five seconds after show().
        comboCount = 5
        updateCountdownText(activity)

        countdownTask = object : Runnable {
            override fun run() {
                // If the activity is gone, the countdown stops and leaves the view and texts as
                // they are.
                if (activity.isFinishing || activity.isDestroyed) {
                    countdownTask = null
                    return
                }
                comboCount--
                if (comboCount <= 0) {
                    countdownTask = null
                    countdownTask?.let { handler.removeCallbacks(it) }
                    countdownTask = null
                    val view = comboView ?: return
                    // The view is removed only while it still sits in this container. The fields
                    // are cleared either way.
                    if (view.parent === container) {
                        container.removeView(view)
                    }
                    comboView = null
                    comboText = null
                    return
                }
                updateCountdownText(activity)
                // Storing itself keeps countdownTask pointing at the pending runnable, so reset()
                // or a new show() can cancel it.
                countdownTask = this
                handler.postDelayed(this, 1_000L)
            }
        }
        handler.postDelayed(countdownTask!!, 1_000L)
    }

    private fun updateCountdownText(activity: AppActivity) {
        val sendLabel = activity.getString(R.string.live_gift_combo_send)
        comboText?.text = activity.getString(R.string.live_gift_combo_send_countdown, sendLabel, comboCount)
    }
}
