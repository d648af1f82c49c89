/*
 * Shows a code as a row of codeCount square TextViews, with a transparent WiseEditText stretched
 * over them that receives the typed numbers. Text changes go to CodeTextWatcher and key events to
 * CodeKeyListener, each built with this view. refreshState gives the box at focusIndex the focus
 * background and moves the edit text's cursor over that box. Box positions depend on the measured
 * width, so onLayout computes codeSpacing and each box's left margin.
 */
package com.syvonor.liveApp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvonor.liveApp.R;

import animation.CodeKeyListener;
import animation.CodeTextWatcher;

import java.lang.reflect.Field;

public class VerificationCodeView extends RelativeLayout {
    /**
     * Besides being the first focus index, the value 0 also serves as zero padding and as the edit
     * text's transparent background colour.
     */
    public static final int DEFAULT_INDEX = 0;
    public final TextView[] codeViews;
    public final int codeCount;
    public final WiseEditText inputView;
    public final float codeWidth;
    /**
     * Stays 0 until the first layout, and 0 is also what tells onLayout the spacing still needs
     * computing.
     */
    public float codeSpacing = 0.0f;
    public final int codeColor;
    public final int codeSize;
    public Drawable normalBackground;
    public Drawable focusBackground;
    public boolean masked = false;
    /**
     * Ranges from 0 to codeCount; at codeCount no box gets the focus background and the cursor is
     * hidden.
     */
    public int focusIndex = DEFAULT_INDEX;

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VerificationCodeView, 0, 0);
        this.codeCount = typedArray.getInteger(R.styleable.VerificationCodeView_vcv_code_number, 4);
        // The unit argument 1 is dip, so the box size defaults to 50 dp and the text size to 10
        // dp.
        this.codeWidth = typedArray.getDimensionPixelSize(R.styleable.VerificationCodeView_vcv_code_width, (int) TypedValue.applyDimension(1, 50.0f, context.getResources().getDisplayMetrics()));
        this.codeColor = typedArray.getColor(R.styleable.VerificationCodeView_vcv_code_color, getResources().getColor(R.color.colorPrimary));
        this.codeSize = typedArray.getDimensionPixelSize(R.styleable.VerificationCodeView_vcv_code_size, (int) TypedValue.applyDimension(1, 10.0f, context.getResources().getDisplayMetrics()));
        this.normalBackground = typedArray.getDrawable(R.styleable.VerificationCodeView_vcv_code_bg_normal);
        this.focusBackground = typedArray.getDrawable(R.styleable.VerificationCodeView_vcv_code_bg_focus);
        // When true, boxes use a numeric password input type.
        this.masked = typedArray.getBoolean(R.styleable.VerificationCodeView_vcv_code_input_style, false);
        typedArray.recycle();
        // Backgrounds missing from XML fall back to the app's default drawables.
        if (this.normalBackground == null) {
            this.normalBackground = getResources().getDrawable( R.drawable.bg_text_normal);
        }
        if (this.focusBackground == null) {
            this.focusBackground = getResources().getDrawable( R.drawable.bg_text_focused);
        }
        this.codeViews = new TextView[this.codeCount];
        for (int i = 0; i < this.codeCount; i++) {
            TextView v = new TextView(context);
            v.setGravity(17);
            v.setTextColor(this.codeColor);
            v.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.codeSize);
            v.setIncludeFontPadding(false);
            if (this.masked) {
                // 18 is the number class combined with the password variation.
                v.setInputType(18);
            }
            this.codeViews[i] = v;
            addView(v);
            LayoutParams textParams = (LayoutParams) v.getLayoutParams();
            // Each box is square at codeWidth and vertically centred; all boxes start at left 0
            // until onLayout sets their margins.
            textParams.addRule(15);
            textParams.height = textParams.width = (int) this.codeWidth;
        }
        // Transparent edit text laid over the code boxes receives the actual input
        this.inputView = new WiseEditText(context, null);
        this.inputView.setBackgroundColor(DEFAULT_INDEX);
        this.inputView.requestFocus();
        this.inputView.setInputType(2);
        int cursor_style = R.drawable.cursor_style;
        // Sets TextView's private cursor drawable field by reflection; any failure is swallowed,
        // and the default cursor stays.
        try {
            Field f2 = TextView.class.getDeclaredField("mCursorDrawableRes");
            f2.setAccessible(true);
            f2.set(this.inputView, Integer.valueOf(cursor_style));
        } catch (Exception e) {
        }
        // Added last and at MATCH_PARENT, so the edit text lies above every box and receives the
        // touches.
        addView(this.inputView, -1, -1);
        this.inputView.addTextChangedListener(new CodeTextWatcher(this));
        this.inputView.keyListener = new CodeKeyListener(this);
        // Paints the initial state with box 0 focused.
        refreshState();
    }

    public final void refreshState() {
        for (int i = DEFAULT_INDEX; i < this.codeCount; i++) {
            TextView textView = this.codeViews[i];
            if (i == this.focusIndex) {
                textView.setBackgroundDrawable(this.focusBackground);
            } else {
                textView.setBackgroundDrawable(this.normalBackground);
            }
        }
        // With one box or fewer, the cursor padding and visibility are left as they are.
        if (this.codeCount <= 1) {
            return;
        }
        if (this.focusIndex < this.codeCount) {
            this.inputView.setCursorVisible(true);
            // Move the cursor to the centre of the focused box
            this.inputView.setPadding((int) ((this.focusIndex * this.codeWidth) + (this.codeWidth / 2.0f) + (this.focusIndex * this.codeSpacing)), DEFAULT_INDEX, DEFAULT_INDEX, DEFAULT_INDEX);
            return;
        }
        this.inputView.setCursorVisible(false);
    }

    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
        // Runs while codeSpacing is still 0; if the boxes exactly fill the width, the spacing
        // computes to 0 again and this repeats on every layout.
        if (this.codeSpacing == 0.0f) {
            float measuredWidth = (getMeasuredWidth() - getPaddingLeft()) - getPaddingRight();
            if (this.codeCount > 1) {
                // Spreads the boxes evenly: inner width 900, codeWidth 150 and 4 boxes give (900 −
                // 600) / 3 = 100, so box 2 gets a left margin of 500.
                this.codeSpacing = (measuredWidth - (this.codeWidth * this.codeCount)) / (this.codeCount - 1);
                for (int i5 = 1; i5 < this.codeCount; i5++) {
                    ((LayoutParams) this.codeViews[i5].getLayoutParams()).leftMargin = (int) ((this.codeWidth * i5) + (this.codeSpacing * i5));
                }
            }
            this.inputView.setWidth((int) measuredWidth);
            this.inputView.setHeight((int) this.codeWidth);
            ((LayoutParams) this.inputView.getLayoutParams()).addRule(15);
        }
    }

    @Override
    public final void onMeasure(int i, int i2) {
        // An AT_MOST height spec becomes exactly 80 dp; EXACTLY and UNSPECIFIED specs pass through
        // unchanged.
        super.onMeasure(i, View.MeasureSpec.getMode(i2) == Integer.MIN_VALUE ? View.MeasureSpec.makeMeasureSpec((int) TypedValue.applyDimension(1, 80.0f, getContext().getResources().getDisplayMetrics()), View.MeasureSpec.EXACTLY) : i2);
    }
}
