package com.syvonor.liveApp.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Six password boxes in a row; the first [filledCount] show a dot.
 */
class PasswordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    companion object {
        const val PASSWORD_COUNT = 6
    }

    /** How many digits have been typed. */
    var filledCount: Int = 0

    private val density = resources.displayMetrics.density
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = density
        color = Color.parseColor("#DDDDDD")
    }
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.BLACK
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Square boxes: the height follows the width.
        setMeasuredDimension(width, width / PASSWORD_COUNT)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val boxWidth = width.toFloat() / PASSWORD_COUNT
        val half = strokePaint.strokeWidth / 2
        canvas.drawRect(half, half, width - half, height - half, strokePaint)
        for (i in 1 until PASSWORD_COUNT) {
            canvas.drawLine(boxWidth * i, 0f, boxWidth * i, height.toFloat(), strokePaint)
        }
        val radius = 5 * density
        for (i in 0 until filledCount.coerceIn(0, PASSWORD_COUNT)) {
            canvas.drawCircle(boxWidth * i + boxWidth / 2, height / 2f, radius, dotPaint)
        }
    }
}
