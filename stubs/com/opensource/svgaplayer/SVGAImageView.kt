// Stand-in for SVGAPlayer (not served): the animation view. The renderer is a host: the stand-in
// draws nothing. A started animation runs for LOOP_MS per loop and reports onRepeat between loops
// and onFinished at the end. Layouts here carry no loop attribute, so a view plays once unless
// loops is set.
package com.opensource.svgaplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.ImageView

open class SVGAImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    var loops: Int = 1
    var antiAlias: Boolean = true
    var autoPlay: Boolean = false
    var callback: SVGACallback? = null
    private var animating = false
    private var loopsDone = 0
    private val main = Handler(Looper.getMainLooper())
    private val loopEnd = Runnable { onLoopEnd() }

    fun getSVGADrawable(): SVGADrawable? = drawable as? SVGADrawable

    fun startAnimation() {
        val svgaDrawable = getSVGADrawable() ?: return
        main.removeCallbacks(loopEnd)
        svgaDrawable.cleared = false
        animating = true
        loopsDone = 0
        main.postDelayed(loopEnd, LOOP_MS)
    }

    fun stopAnimation() {
        main.removeCallbacks(loopEnd)
        animating = false
        getSVGADrawable()?.cleared = true
    }

    private fun onLoopEnd() {
        if (!animating) return
        loopsDone++
        if (loops <= 0 || loopsDone < loops) {
            callback?.onRepeat()
            main.postDelayed(loopEnd, LOOP_MS)
        } else {
            animating = false
            callback?.onFinished()
        }
    }

    companion object {
        const val LOOP_MS = 1000L
    }
}
