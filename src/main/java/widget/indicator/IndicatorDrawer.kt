package widget.indicator

import android.graphics.Canvas

/** Draws a page indicator as its options describe. */
interface IndicatorDrawer {
    fun draw(canvas: Canvas)
}
