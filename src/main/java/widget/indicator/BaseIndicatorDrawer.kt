/*
 * Holds the state shared by indicator drawers: the options, one anti-aliased Paint reused for
 * every shape, the width fields subclasses lay items out with, and an ArgbEvaluator created up
 * front only for options types 4 and 5.
 */
package widget.indicator

import android.animation.ArgbEvaluator
import android.graphics.Paint
import options.IndicatorOptions

abstract class BaseIndicatorDrawer internal constructor(protected val options: IndicatorOptions) :
    IndicatorDrawer {
    protected var unselectedWidth = 0f
    protected var selectedWidth = 0f
    protected val paint: Paint = Paint()
    protected val placeholder: Placeholder
    protected var colorEvaluator: ArgbEvaluator? = null

    init {
        placeholder = Placeholder()
        initDefaultConfig()
    }

    open fun getViewSize(): Int {
        // 1 * 3 adds a fixed 3 to the slider size.
        return options.sliderSize().toInt() + 1 * 3
    }

    inner class Placeholder

    /**
     * 初始化默认配置
     */
    private fun initDefaultConfig() {
        paint.isAntiAlias = true
        if (options.type == 4 || options.type == 5) {
            colorEvaluator = ArgbEvaluator()
        }
    }
}
