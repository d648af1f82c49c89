/*
 * Frame layout whose measured height follows its measured width: height = width × ratio + offsetY,
 * with ratio and offset read from XML attributes that default to 1 and 0.
 */
package com.syvonor.liveApp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.syvonor.liveApp.R;

public class MyFrameLayout extends FrameLayout {
    public final float ratio;
    public final float offsetY;

    public MyFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.MyFrameLayout);
        ratio = obtainStyledAttributes.getFloat(R.styleable.MyFrameLayout_mfl_ratio, 1.0f);
        offsetY = obtainStyledAttributes.getDimension(R.styleable.MyFrameLayout_mfl_offestY, 0.0f);
        obtainStyledAttributes.recycle();
    }

    @Override
    public final void onMeasure(int i, int i2) {
        // The parent's height spec is ignored and the height is forced EXACTLY; for example, width
        // 400 px, ratio 0.5 and offsetY 20 give a height of 220, with fractions truncated by the
        // int cast.
        super.onMeasure(i, View.MeasureSpec.makeMeasureSpec((int) ((ratio * View.MeasureSpec.getSize(i)) + offsetY), View.MeasureSpec.EXACTLY));
    }
}
