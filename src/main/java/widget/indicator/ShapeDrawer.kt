/*
 * Draws a row of rectangular or rounded-bar indicator slots on a canvas from the current
 * IndicatorOptions, with mShapeType choosing a plain or rounded rectangle for every slot. One
 * RectF is reused for every shape, and its bounds are set just before each drawShape call. When
 * normalSize equals selectedSize and type is not 0, every slot is drawn in normalColor and then
 * types 2, 3 and 5 overlay a sliding, stretching or cross-fading selected bar. Type 4 with
 * different sizes lays each slot out relative to currentPosition and animates the current and next
 * slots. Every other case lays slots out in sequence, giving the current one its own width and
 * colour.
 */
package widget.indicator

import android.animation.ArgbEvaluator
import android.graphics.Canvas
import android.graphics.RectF
import app.util.AppUtils
import options.IndicatorOptions

/**
 * 线形指示器的绘制
 */
class ShapeDrawer(indicatorOptions: IndicatorOptions, private val mShapeType: Int) :
    BaseIndicatorDrawer(indicatorOptions) {
    /**
     * Reusing one RectF keeps draw from allocating a new rectangle for each shape.
     */
    private val rectF: RectF

    init {
        rectF = RectF()
    }

    /**
     * Draws [rectF] as a plain rectangle for shape type 0, otherwise as a rounded rectangle.
     *
     * @param canvas canvas
     */
    private fun drawShape(canvas: Canvas, radiusX: Float, radiusY: Float) {
        when (mShapeType) {
            0 -> {
                canvas.drawRect(rectF, paint)
            }

            else -> {
                canvas.drawRoundRect(rectF, radiusX, radiusY, paint)
            }
        }
    }

    override fun draw(canvas: Canvas) {
        val count: Int = options.count
        // An empty or single-slot indicator draws nothing.
        if (count <= 1) {
            return
        }
        var currentOffset = 0f
        val normalSize: Float = options.normalSize
        val selectedSize: Float = options.selectedSize
        // Type 4 reaches its own branch only when the sizes differ; with equal sizes it, like any
        // type other than 2, 3 and 5, gets only this background pass.
        if (normalSize == selectedSize && options.type != 0) {
            //正圆
            for (i in 0..<count) {
                paint.setColor(options.normalColor)
                // With unselectedWidth 10, selectedWidth 10 and gap 5, slot 2 starts at 30.
                currentOffset =
                    (unselectedWidth * i + options.gap * i + unselectedWidth - selectedWidth)
                rectF.set(
                    currentOffset,
                    0f,
                    currentOffset + selectedWidth,
                    options.sliderSize()
                )
                // Corner radii on both axes come from sliderSize.
                drawShape(
                    canvas,
                    options.sliderSize(),
                    options.sliderSize()
                )
            }
            paint.setColor(options.selectedColor)
            // The bar starts at the current slot and moves by (gap + unselectedWidth) * progress;
            // with width 10, gap 5, position 1 and progress 0.4 it spans 21 to 31.
            if (options.type == 2) {
                val sliderHeight: Float = options.sliderSize()
                //当前的偏移量
                val currentOffset =
                    (options.gap + unselectedWidth) * options.slideProgress + (unselectedWidth * options.currentPosition + options.gap * options.currentPosition)
                //绘制的区域
                rectF.set(
                    currentOffset,
                    0f,
                    (unselectedWidth + currentOffset),
                    sliderHeight
                )
                drawShape(canvas, sliderHeight, sliderHeight)
                /**
                 * 如果选中是滑块,不进行统一绘制选中效果，可以在选中的位置绘制滑块的样式
                 */
            } else if (options.type == 3) {
                // The left edge is clamped at the slot until halfway and the right edge stretches
                // up to itemSize; with itemSize 15, radius 5, position 0 and unselectedWidth 10,
                // progress 0.25 gives 0 to 17.5 and progress 0.75 gives 7.5 to 25.
                val sliderHeight: Float = options.sliderSize()
                val itemSize: Float = options.gap + options.normalSize
                val radius = options.normalSize / 2
                //当前滑块的偏移量
                val currentItemOffset =
                    options.currentPosition * itemSize + unselectedWidth / 2
                val progress = (options.slideProgress - 0.5f) * itemSize * 2
                val stretch = options.slideProgress * itemSize * 2
                //绘制的区域
                rectF.set(
                    (if (progress < 0f) 0f else progress) + currentItemOffset - radius,
                    0f,
                    currentItemOffset + (if (stretch > itemSize) itemSize else stretch) + radius,
                    sliderHeight
                )
                drawShape(canvas, sliderHeight, sliderHeight)
            } else if (options.type == 5) {
                // The current slot fades from selectedColor to normalColor and is no longer drawn
                // once progress reaches 0.99; the next slot fades in the opposite direction.
                val currentAnimatedIndex: Int = options.currentPosition
                val currentSlideProgress: Float = options.slideProgress
                currentOffset =
                    currentAnimatedIndex * selectedWidth + options.gap * currentAnimatedIndex
                if (colorEvaluator == null) colorEvaluator = ArgbEvaluator()
                //用来存放计算颜色估值的对象，没有的话进行创建
                if (currentSlideProgress < 0.99) {
                    colorEvaluator?.let {
                        paint.setColor(
                            it.evaluate(
                                currentSlideProgress, options.selectedColor, options.normalColor
                            ) as Int
                        )
                    }
                    rectF.set(
                        currentOffset,
                        0f,
                        currentOffset + selectedWidth,
                        options.sliderSize()
                    )
                    drawShape(
                        canvas, options.sliderSize(),
                        options.sliderSize()
                    )
                }
                currentOffset =
                    currentOffset + options.gap + options.normalSize

                // From the last slot, the fading-in bar wraps to the start of the row.
                if (currentAnimatedIndex == options.count - 1) {
                    currentOffset = 0f
                }

                colorEvaluator?.let {
                    paint.setColor(
                        it.evaluate(
                            (1 - currentSlideProgress),
                            options.selectedColor, options.normalColor
                        ) as Int
                    )
                }

                rectF.set(
                    currentOffset,
                    0f,
                    currentOffset + selectedWidth,
                    options.sliderSize()
                )
                drawShape(
                    canvas, options.sliderSize(),
                    options.sliderSize()
                )
            }
        } else if (options.type == 4) {
            // Each slot is placed by where it sits relative to currentPosition: to its left, on
            // it, just after it while sliding, or further right.
            for (curIndex in 0..<count) {
                val selectedColor: Int = options.selectedColor
                val gap: Float = options.gap
                val sliderHeight: Float = options.sliderSize()
                val currentIndex: Int = options.currentPosition
                val normalSize: Float = options.normalSize
                val selectedSize: Float = options.selectedSize
                val currentSlideProgress: Float = options.slideProgress
                if (colorEvaluator == null) colorEvaluator = ArgbEvaluator()

                if (curIndex < currentIndex) {
                    // When the current slot is last, the slots to its left shift right by
                    // (selectedSize - normalSize) * progress, for example 5 with sizes 20 and 10
                    // at progress 0.5.
                    paint.setColor(options.normalColor)
                    //2.在Index左边的部分
                    if (currentIndex == options.count - 1) {
                        //最后一个Index,特殊处理
                        currentOffset = curIndex * normalSize + gap * curIndex +
                                (selectedSize - normalSize) * currentSlideProgress
                    } else {
                        currentOffset = curIndex * normalSize + gap * curIndex
                    }
                    rectF.set(currentOffset, 0f, currentOffset + normalSize, sliderHeight)
                    drawShape(canvas, sliderHeight, sliderHeight)
                } else if (curIndex == currentIndex) {
                    //3.当前的Index
                    paint.setColor(selectedColor)
                    // As the last slot fades out, its bar ends at selectedSize + (normalSize +
                    // gap) * (count - 1), which is 65 for sizes 20 and 10, gap 5 and count 4, and
                    // its left edge comes from AppUtils.scaleAndOffset.
                    if (currentIndex == options.count - 1) {
                        //最后一个Index,特殊处理
                        colorEvaluator?.let {
                            paint.setColor(
                                it.evaluate(
                                    currentSlideProgress,
                                    selectedColor, options.normalColor
                                ) as Int
                            )
                        }
                        val cxEnd =
                            selectedSize + (normalSize + gap) * (options.count - 1).toFloat()
                        val cxStart = selectedSize.toFloat()
                        val scaleCircleCx = AppUtils.scaleAndOffset(
                            cxStart,
                            normalSize,
                            currentSlideProgress,
                            cxEnd - cxStart
                        )
                        rectF.set(scaleCircleCx, 0f, (cxEnd), sliderHeight)
                        drawShape(canvas, sliderHeight, sliderHeight)
                    } else {
                        //如果当前 Indicator 还在滑动，绘制这个状态下的缩放效果
                        //否则说明当前的 Indicator 已经停留在当前位置，绘制此状态下的缩放效果
                        if (currentSlideProgress < 1f) {
                            // While sliding, the current bar fades in place from its own start,
                            // and its right edge is computed by AppUtils.scaleAndOffset.
                            colorEvaluator?.let {
                                paint.setColor(
                                    it.evaluate(
                                        currentSlideProgress, selectedColor, options.normalColor
                                    ) as Int
                                )
                            }
                            currentOffset = curIndex * normalSize + gap * curIndex
                            //颜色变淡绘制在原地，不进行偏移
                            rectF.set(
                                currentOffset,
                                0f,
                                AppUtils.scaleAndOffset(
                                    1f,
                                    currentSlideProgress,
                                    selectedSize - normalSize,
                                    currentOffset + normalSize
                                ),
                                sliderHeight
                            )
                            drawShape(canvas, sliderHeight, sliderHeight)
                        }
                    }
                    // This second shape stands in for the next slot: at slot 0 when the current
                    // slot is last, otherwise just after the current slot.
                    if (currentIndex == options.count - 1) {
                        if (currentSlideProgress > 0) {
                            colorEvaluator?.let {
                                paint.setColor(
                                    it.evaluate(
                                        1 - currentSlideProgress,
                                        selectedColor, options.normalColor
                                    ) as Int
                                )
                            }
                            // The wrapped bar is anchored at the left edge of the row.
                            currentOffset = 0f
                            rectF.set(
                                currentOffset,
                                0f,
                                AppUtils.scaleAndOffset(
                                    selectedSize,
                                    normalSize,
                                    currentSlideProgress,
                                    currentOffset + normalSize
                                ),
                                sliderHeight
                            )
                            drawShape(canvas, sliderHeight, sliderHeight)
                        }
                    } else {
                        if (currentSlideProgress > 0) {
                            colorEvaluator?.let {
                                paint.setColor(
                                    it.evaluate(
                                        1 - currentSlideProgress,
                                        selectedColor, options.normalColor
                                    ) as Int
                                )
                            }
                            // The next bar's right end is fixed and its left edge reaches back by
                            // (selectedSize - normalSize) * progress; with slot 1, gap 5,
                            // selectedSize 20 and normalSize 10, the end is 50 and progress 0.5
                            // puts the left edge at 35.
                            currentOffset = gap + selectedSize +
                                    (curIndex * gap + curIndex * normalSize + normalSize)
                            //找到当前这个Indicator的终点
                            //因为是终点，需要进行负向的偏离
                            rectF.set(
                                currentOffset - normalSize - (selectedSize - normalSize) * currentSlideProgress,
                                0f,
                                currentOffset,
                                sliderHeight
                            )
                            drawShape(canvas, sliderHeight, sliderHeight)
                        }
                    }
                } else if (curIndex == currentIndex + 1 && options.slideProgress != 0f) {
                    //4.当前Index的下一个，如果没有被滑动，说明被终点的偏移量已经被绘制了，这里就不用额外进行 Normal 样式的绘制了
                    //   此时这个Indicator的绘制交给当前的 Indicator 进行
                } else {
                    //5.在Index右边的部分，包含了下一个Index的在 Normal 状态下的绘制情况
                    paint.setColor(options.normalColor)
                    // With selectedWidth 10, selectedSize 20 and gap 5, slot 3 starts at 30 + 15 +
                    // 10 = 55.
                    currentOffset = curIndex * selectedWidth + gap * curIndex +
                            (selectedSize - selectedWidth)
                    rectF.set(currentOffset, 0f, currentOffset + selectedWidth, sliderHeight)
                    drawShape(canvas, sliderHeight, sliderHeight)
                }
            }
        } else {
            // Slots are laid out one after another, with the current slot sized unselectedWidth
            // and the others selectedWidth. With 20, 10 and gap 5 and position 1, they span 0 to
            // 10, 15 to 35 and 40 to 50.
            for (curIndex in 0..<count) {
                val unScaleWidth: Float = if (curIndex == options.currentPosition) unselectedWidth
                else selectedWidth
                paint.setColor(
                    if (curIndex == options.currentPosition) options.selectedColor
                    else options.normalColor
                )
                rectF.set(currentOffset, 0f, currentOffset + unScaleWidth, options.sliderSize())
                drawShape(
                    canvas, options.sliderSize(),
                    options.sliderSize()
                )
                // The running offset carries each slot's width plus the gap to the next slot.
                currentOffset += unScaleWidth + options.gap
            }
        }
    }
}
