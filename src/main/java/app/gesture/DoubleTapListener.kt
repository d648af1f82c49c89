/*
 * Records the position of a double tap in the shared GestureState and sets its doubleTapFlag to 1.
 */
package app.gesture

import android.view.GestureDetector
import android.view.MotionEvent

class DoubleTapListener(val state: GestureState) : GestureDetector.SimpleOnGestureListener() {
    override fun onDoubleTap(e: MotionEvent): Boolean {
        state.doubleTapX = e.x
        state.doubleTapY = e.y
        state.doubleTapFlag = 1
        return true
    }
}
