// Stands in for the AndroidProject widget library's (com.hjq.custom.widget) PlayButton, which no
// reachable registry serves: a round button drawing a play triangle that turns into a pause sign
// as animationProgress goes from 1 to 0. Called members only.
package com.hjq.custom.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class PlayButton extends View {

    /** 1 shows the play triangle, 0 the pause bars. */
    public float animationProgress = 1f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public PlayButton(Context context) {
        this(context, null);
    }

    public PlayButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        float left = w * 0.35f;
        float top = h * 0.3f;
        float bottom = h * 0.7f;
        float right = w * 0.7f;
        float p = Math.max(0f, Math.min(1f, animationProgress));
        // The bars' inner edges meet at the triangle's tip as p reaches 1.
        float mid = left + (right - left) * 0.5f;
        float gap = (right - left) * 0.15f * (1 - p);
        path.reset();
        path.moveTo(left, top);
        path.lineTo(mid - gap, top + (bottom - top) * 0.25f * p);
        path.lineTo(mid - gap, bottom - (bottom - top) * 0.25f * p);
        path.lineTo(left, bottom);
        path.close();
        path.moveTo(mid + gap, top + (bottom - top) * 0.25f * p);
        path.lineTo(right, top + (bottom - top) * 0.5f * p);
        path.lineTo(right, bottom - (bottom - top) * 0.5f * p);
        path.lineTo(mid + gap, bottom - (bottom - top) * 0.25f * p);
        path.close();
        canvas.drawPath(path, paint);
    }
}
