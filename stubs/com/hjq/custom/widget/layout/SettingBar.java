// Stands in for the AndroidProject widget library's (com.hjq.custom.widget) SettingBar, which no
// reachable registry serves: a row with a title on the left (app:bar_leftText) and a value (app:bar_rightText) with an
// optional icon on the right. Called members only; c, a and d are the right view, setRightDrawable
// and setRightText under the names the callers use.
package com.hjq.custom.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SettingBar extends FrameLayout {

    private final TextView leftView;
    public final TextView c;

    public SettingBar(Context context) {
        this(context, null);
    }

    public SettingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        leftView = new TextView(context);
        leftView.setGravity(Gravity.CENTER_VERTICAL);
        leftView.setTextColor(Color.BLACK);
        leftView.setPadding(padding, padding, padding, padding);
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));
        c = new TextView(context);
        c.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        c.setTextColor(Color.GRAY);
        c.setPadding(padding, padding, padding, padding);
        c.setCompoundDrawablePadding(padding / 3);
        addView(c, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
        leftView.setText(readText(context, attrs, "bar_leftText"));
        c.setText(readText(context, attrs, "bar_rightText"));
    }

    /** The text the layout gives under the app attribute of this name. */
    private static CharSequence readText(Context context, AttributeSet attrs, String name) {
        if (attrs == null) return null;
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (id == 0) return null;
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{id});
        CharSequence text = array.getText(0);
        array.recycle();
        return text;
    }

    public SettingBar setRightText(CharSequence text) {
        c.setText(text);
        return this;
    }

    public SettingBar d(CharSequence text) {
        return setRightText(text);
    }

    public SettingBar setRightDrawable(Drawable drawable) {
        c.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
        return this;
    }

    public SettingBar a(Drawable drawable) {
        return setRightDrawable(drawable);
    }
}
