// Stands in for the AndroidProject widget library's (com.hjq.custom.widget) SubmitButton, which no
// reachable registry serves: a button whose background paint shows the result of a submit
// (successColor or errorColor) once runDelayedTask runs. Called members only.
package com.hjq.custom.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class SubmitButton extends AppCompatButton {

    public int currentValue;
    public int endValue;
    public int maxValue = 100;
    public int minValue;
    public boolean succeed;
    public int successColor = 0xFF19CC95;
    public int errorColor = 0xFFFC8E34;
    public final Paint foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SubmitButton(Context context) {
        this(context, null);
    }

    public SubmitButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public SubmitButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundPaint.setColor(Color.TRANSPARENT);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        foregroundPaint.setColor(Color.WHITE);
    }

    /** Ends the submit: the button fills with the colour of its result. */
    public void runDelayedTask() {
        currentValue = endValue;
        backgroundPaint.setColor(succeed ? successColor : errorColor);
        backgroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (backgroundPaint.getColor() != Color.TRANSPARENT) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), backgroundPaint);
        }
        super.onDraw(canvas);
    }
}
