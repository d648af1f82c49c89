/*
 * Custom view that draws a rounded horizontal bar, fills a part of it in proportion to
 * progress/max, and centres a thumb drawable on the end of the fill. The thumb, bar height and
 * corner radius come from styled attributes, with 8dp and 6dp defaults for the sizes. onMeasure
 * sets the height to fit the thumb or the bar, whichever is larger, and onDraw recomputes all
 * geometry on every pass. `progress` and `max` are plain fields, so assigning them does not call
 * invalidate() and a redraw must be requested separately.
 */
package com.syvonor.liveApp.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.syvonor.liveApp.R
import androidx.core.content.ContextCompat

/**
 * 嘉年华煮茶进度条控件：圆角长条进度条，进度末端绘制茶壶图标。
 */
class CarnivalTeaProgressBar(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs, 0) {

    /** 底层长条背景画笔 */
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFF2E531F.toInt()
        style = Paint.Style.FILL
    }

    /** 进度画笔 */
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFFFFED66.toInt()
        style = Paint.Style.FILL
    }

    private val barRect = RectF()
    private val progressRect = RectF()

    /** 当前进度值 */
    @JvmField var progress: Int = 0

    /** 最大进度值 */
    @JvmField var max: Int = 100

    /** 茶壶装饰图片 Drawable */
    private var thumb: Drawable = ContextCompat.getDrawable(context, R.mipmap.ic_carnival_tea_pot_thumb)!!

    /** 底层进度条高度 */
    private val barHeight: Float

    /** 圆角半径 */
    private val cornerRadius: Float

    init {
        // Reads the attributes once and recycles the TypedArray. The thumb falls back to the same
        // mipmap used by the field initializer.
        val a = context.obtainStyledAttributes(attrs, R.styleable.CarnivalTeaProgressBar, 0, 0)
        val thumbResId = a.getResourceId(
            R.styleable.CarnivalTeaProgressBar_ctp_thumb,
            R.mipmap.ic_carnival_tea_pot_thumb
        )
        barHeight = a.getDimension(
            R.styleable.CarnivalTeaProgressBar_ctp_barHeight,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics)
        )
        cornerRadius = a.getDimension(
            R.styleable.CarnivalTeaProgressBar_ctp_cornerRadius,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, resources.displayMetrics)
        )
        a.recycle()

        // mutate() gives this view its own drawable state, so bounds or state changes here do not
        // affect other users of the same resource.
        thumb = ContextCompat.getDrawable(context, thumbResId)!!.mutate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 控件高度：茶壶高度与进度条高度中的较大值，加上上下内边距
        val thumbH = thumb.intrinsicHeight.takeIf { it > 0 } ?: (barHeight * 3f).toInt()
        val desiredHeight = (thumbH.coerceAtLeast(barHeight.toInt())) + paddingTop + paddingBottom
        // resolveSize respects an AT_MOST or EXACTLY limit from the parent, and the result is then
        // forced as EXACTLY so that super stores that height.
        val measuredHeight = View.resolveSize(desiredHeight, heightMeasureSpec)
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.EXACTLY))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val contentWidth = width - paddingLeft - paddingRight
        val contentHeight = height - paddingTop - paddingBottom
        if (contentWidth <= 0 || contentHeight <= 0) {
            return
        }

        // Centres the bar vertically within the padded content area.
        val barTop = paddingTop.toFloat() + (contentHeight - barHeight) / 2f
        val barBottom = barTop + barHeight
        val barLeft = paddingLeft.toFloat()
        val barRight = (paddingLeft + contentWidth).toFloat()
        val drawable = thumb
        // Without intrinsic sizes the thumb is drawn at 3.5 times the bar height on each side.
        val thumbWidth = drawable.intrinsicWidth.takeIf { it > 0 } ?: (barHeight * 3.5f).toInt()
        val thumbHeight = drawable.intrinsicHeight.takeIf { it > 0 } ?: (barHeight * 3.5f).toInt()
        val thumbWidthF = thumbWidth.toFloat()
        val thumbHeightF = thumbHeight.toFloat()
        // Caps the radius at half the bar height so the ends are at most semicircles. For example,
        // with a 16px bar and a 12px radius, the radius drawn is 8.
        val actualCornerRadius = cornerRadius.coerceAtMost(barHeight / 2f)

        // 绘制底层暗色横条背景
        barRect.set(barLeft, barTop, barRight, barBottom)
        canvas.drawRoundRect(barRect, actualCornerRadius, actualCornerRadius, barPaint)

        // 计算进度位置
        val progressRatio =
            if (max <= 0) 0f else (progress.toFloat() / max).coerceIn(0f, 1f)
        // The ratio is clamped to 0..1, and max ≤ 0 gives 0. For example, progress 30, max 120 and
        // contentWidth 400 give 0.25, so the fill ends 100px right of barLeft. A fill narrower
        // than half a pixel is not drawn.
        val progressRight = barLeft + contentWidth * progressRatio

        // 绘制底层进度条
        if (progressRight > barLeft + 0.5f) {
            progressRect.set(barLeft, barTop, progressRight, barBottom)
            // Limits the radius to half the fill width so a short fill keeps a valid rounded
            // shape. For example, a 10px fill with a radius of 8 is drawn with a radius of 5.
            val progressRadius =
                actualCornerRadius.coerceAtMost((progressRight - barLeft) / 2f)
            canvas.drawRoundRect(
                progressRect,
                if (progressRadius < 0f) 0f else progressRadius,
                if (progressRadius < 0f) 0f else progressRadius,
                progressPaint
            )
        }

        // 给茶壶在进度条末端居中绘制
        val thumbLeft = progressRight - thumbWidthF / 2f
        // The thumb is centred on the whole view height rather than the padded area. At 0% or 100%
        // progress, half of it extends past the bar's ends.
        val thumbTop = (height - thumbHeightF) * 0.5f

        // Bounds sit at the origin and the canvas is translated instead. save/restore keeps that
        // translation from leaking into later drawing.
        drawable.setBounds(0, 0, thumbWidth, thumbHeight)
        canvas.save()
        canvas.translate(thumbLeft, thumbTop)
        drawable.draw(canvas)
        canvas.restore()
    }
}
