/*
 * Shrinks ViewPager2 pages as they move away from the centre and shifts them back toward it, with
 * lower elevation for pages farther out. minScale sets the smallest scale, and depthFactor is
 * chosen from it on every call.
 */
package app.transform

import android.content.res.Resources
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.max

class ZoomOutPageTransformer(val minScale: Float) : ViewPager2.PageTransformer {

    var depthFactor: Float = 0.2f

    init {
        require(0f <= minScale && minScale <= 1.0f) { "minScale value should be between 1.0 to 0.0" }
    }

    override fun transformPage(view: View, position: Float) {
        // For minScale 0.7 depthFactor is 0.3, so a page at position 1 scales to max(1 - 0.3, 0.7)
        // = 0.7.
        depthFactor = when {
            minScale >= 0.8 -> 0.2f
            minScale >= 0.6 -> 0.3f
            else -> 0.4f
        }
        // Elevation falls with distance, so the centred page is drawn above its neighbours.
        view.elevation = -abs(position)

        val maxTranslateOffsetX = dp2px(0f)
        max(1f - abs(position * 0.5f), 0.5f)
        val scale = max(1 - abs(depthFactor * position), minScale)
        view.scaleY = scale
        view.scaleX = scale

        // dp2px(0f) is 0, so only the scale term moves the page: width 1000 at scale 0.7 shifts a
        // right-hand page by -300.
        view.translationX =
            if (position > 0) {
                (maxTranslateOffsetX * position + (1 - scale) * -view.width)
            }
            else {
                (maxTranslateOffsetX * position + (1 - scale) * view.width)
            }
    }

    private fun dp2px(dpValue: Float) = (dpValue * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
