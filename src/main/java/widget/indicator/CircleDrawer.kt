/*
 * Draws a row of circular indicator dots on a canvas from the current IndicatorOptions. Each draw
 * paints every slot in normalColor first, then overlays the selected mark in a style picked by
 * options.type, driven by currentPosition and slideProgress. Types 0 and 2 slide a circle, type 3
 * stretches a rounded bar, type 5 cross-fades two circles, and type 4 fades and rescales them.
 * Slot centres are unselectedWidth / 2 + (normalSize + gap) * index, and every shape is shifted by
 * 3 on both axes, which getViewSize pads for.
 */
package widget.indicator

import android.animation.ArgbEvaluator
import android.graphics.Canvas
import android.graphics.RectF
import app.util.AppUtils
import options.IndicatorOptions

/**
 * 圆形指示器的绘制
 */
class CircleDrawer(indicatorOptions: IndicatorOptions) : BaseIndicatorDrawer(indicatorOptions) {
    private val rectF: RectF

    init {
        rectF = RectF()
    }

    override fun getViewSize(): Int {
        // Adds 3 on each side to cover the 3-unit shift drawCircle applies.
        return unselectedWidth.toInt() + 2 * 3
    }

    private fun drawCircle(canvas: Canvas, cx: Float, cy: Float, radius: Float) {
        canvas.drawCircle(cx + 3, cy + 3, radius, paint)
    }

    override fun draw(canvas: Canvas) {
        // An empty or single-slot indicator draws nothing.
        if (options.count <= 1) {
            return
        }

        val radius = options.normalSize / 2f
        paint.setColor(options.normalColor)

        val count: Int = options.count
        // With normalSize 10 and gap 5, slot 2 is centred at unselectedWidth / 2 + 30.
        for (index in 0..<count) {
            drawCircle(
                canvas,
                unselectedWidth / 2 + (options.normalSize + options.gap) * index,
                unselectedWidth / 2,
                radius
            )
        }

        paint.setColor(options.selectedColor)
        // The modulo makes the slot after the last one slot 0, so the distance turns negative and
        // the circle travels back; with count 3, position 2, normalSize 10, gap 5 and progress
        // 0.5, the current slot is at w/2 + 30, the next at w/2, and currentX is w/2 + 15.
        if (options.type == 0 || options.type == 2) {
            val radiusSelected = options.selectedSize / 2f
            val currentItemOffset =
                unselectedWidth / 2 + (options.normalSize + options.gap) * options.currentPosition
            val nextItemOffset =
                unselectedWidth / 2 + (options.normalSize + options.gap) * ((options.currentPosition + 1) % options.count)
            val distance: Float = nextItemOffset - currentItemOffset
            val currentX = currentItemOffset + distance * options.slideProgress
            val cy = unselectedWidth / 2
            drawCircle(canvas, currentX, cy, radiusSelected)
        } else if (options.type == 3) {
            // Before halfway the left edge stays put while the right edge grows by itemSize * 2 *
            // progress, capped at itemSize; after halfway the left edge catches up. With itemSize
            // 15, progress 0.25 gives offsets 0 and 7.5, and progress 0.75 gives 7.5 and 15.
            val itemSize: Float = options.normalSize + options.gap
            val currentItemOffset =
                unselectedWidth / 2 + options.currentPosition * itemSize
            val distance: Float = options.slideProgress
            val progress: Float
            if (distance < 0.5f) {
                progress = 0f
            } else {
                progress = itemSize * (distance - 0.5f) * 2
            }

            val cx0 = currentItemOffset - radius + progress + 3
            var cx1 = itemSize * distance * 2
            cx1 = currentItemOffset + (if (cx1 > itemSize) itemSize else cx1) + radius + 3

            rectF.set(cx0, 3f, cx1, radius * 2 + 3)
            canvas.drawRoundRect(rectF, options.normalSize, options.normalSize, paint)
        } else if (options.type == 5) {
            // The current slot fades from selectedColor to normalColor as progress rises, while
            // the next slot, wrapping to slot 0 after the last, fades the other way at
            // selectedSize.
            val currentAnimatedIndex: Int = options.currentPosition
            val currentSlideProgress: Float = options.slideProgress
            val cx = unselectedWidth / 2 + (options.normalSize + options.gap) * currentAnimatedIndex
            val cy = unselectedWidth / 2
            // Makes sure an evaluator exists before the let blocks use it.
            if (colorEvaluator == null) colorEvaluator = ArgbEvaluator()
            colorEvaluator?.let {
                paint.setColor(
                    it.evaluate(
                        currentSlideProgress, options.selectedColor,
                        options.normalColor
                    ) as Int
                )
            }
            drawCircle(canvas, cx, cy, radius)
            colorEvaluator?.let {
                paint.setColor(
                    it.evaluate(
                        1 - currentSlideProgress,
                        options.selectedColor, options.normalColor
                    ) as Int
                )
            }
            var nextCx: Float
            if (currentAnimatedIndex == options.count - 1) {
                nextCx = unselectedWidth / 2 + (options.normalSize + options.gap) * 0
            } else {
                nextCx = cx + options.gap + options.normalSize
            }
            drawCircle(canvas, nextCx, cy, options.selectedSize / 2f)
        } else if (options.type == 4) {
            // The current circle fades and shrinks while the next one grows, with the first slot
            // taking the place of the next one when the current slot is last.
            val currentAnimatedPosition: Int = options.currentPosition
            val currentSlideProgress: Float = options.slideProgress
            val cx = unselectedWidth / 2 + (options.normalSize + options.gap) * currentAnimatedPosition
            val cy = unselectedWidth / 2
            if (colorEvaluator == null) colorEvaluator = ArgbEvaluator()
            //用来存放计算颜色估值的对象，没有的话进行创建
            if (currentSlideProgress < 1) {
                colorEvaluator?.let {
                    paint.setColor(
                        it.evaluate(
                            currentSlideProgress,
                            options.selectedColor, options.normalColor
                        ) as Int
                    )
                }
                // The radius shrinks linearly from selected to normal; with selectedSize 16 and
                // normalSize 10, progress 0.5 gives 8 - 3 * 0.5 = 6.5.
                val radiusSelected = options.selectedSize / 2f
                val nowScaleSize = radiusSelected - (radiusSelected - radius) * currentSlideProgress
                drawCircle(canvas, cx, cy, nowScaleSize)
            }
            // From the last slot, the growing circle is drawn at slot 0, with a radius taken from
            // AppUtils.scaleAndOffset over half of selectedWidth and the progress.
            if (currentAnimatedPosition == options.count - 1) {
                paint.setColor(
                    colorEvaluator?.evaluate(
                        currentSlideProgress,
                        options.normalColor, options.selectedColor
                    ) as Int
                )
                val scaleCx = unselectedWidth / 2
                val selectedR = selectedWidth / 2
                val scaleCircleRadius =
                    AppUtils.scaleAndOffset(scaleCx, selectedR, currentSlideProgress, selectedR)
                drawCircle(canvas, scaleCx, cy, scaleCircleRadius)
            } else {
                // At zero progress nothing is drawn here; otherwise the next radius grows from
                // normal to selected, for example 5 + 3 * 0.5 = 6.5 with sizes 10 and 16.
                if (currentSlideProgress > 0) {
                    paint.setColor(
                        colorEvaluator?.evaluate(
                            currentSlideProgress, options.normalColor,
                            options.selectedColor
                        ) as Int
                    )
                    val nextCx = cx + (options.normalSize + options.gap)
                    val scaleCircleRadius =
                        options.normalSize / 2f + (options.selectedSize / 2f - options.normalSize / 2f) * currentSlideProgress
                    drawCircle(canvas, nextCx, cy, scaleCircleRadius)
                }
            }
        }
    }
}
