// Stands in for the TitleBar library's (com.hjq.bar) TitleBar, which no reachable registry
// serves: a bar with a back button on the left, a centred title, an action on the right and a
// line below. The title comes from the layout's app:title. Called members only; d, e and f are the left,
// title and right views under the names the callers use.
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

public class TitleBar extends FrameLayout implements View.OnClickListener {

    public final TextView d;
    public final TextView e;
    public final TextView f;
    private final View lineView;
    private OnTitleBarListener listener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);

        d = new TextView(context);
        d.setGravity(Gravity.CENTER_VERTICAL);
        d.setPadding(padding, 0, padding, 0);
        setLeftIcon(AppCompatResources.getDrawable(context, androidx.appcompat.R.drawable.abc_ic_ab_back_material));
        addView(d, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.START | Gravity.CENTER_VERTICAL));

        e = new TextView(context);
        e.setGravity(Gravity.CENTER);
        e.setSingleLine(true);
        e.setTextColor(Color.BLACK);
        e.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        addView(e, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER));

        f = new TextView(context);
        f.setGravity(Gravity.CENTER_VERTICAL);
        f.setPadding(padding, 0, padding, 0);
        f.setTextColor(Color.DKGRAY);
        addView(f, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.END | Gravity.CENTER_VERTICAL));

        lineView = new View(context);
        lineView.setBackgroundColor(0xFFECECEC);
        addView(lineView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) density),
                Gravity.BOTTOM));

        // Only app:title is read from the layout in this stub. The library's TitleBar also takes
        // the left and right titles, the icons and the bar style from layout attributes.
        CharSequence title = readText(context, attrs, "title");
        if (title != null) e.setText(title);
        d.setOnClickListener(this);
        e.setOnClickListener(this);
        f.setOnClickListener(this);
    }

    /** The text the layout gives under the app attribute of this name, or android:text. */
    static CharSequence readText(Context context, AttributeSet attrs, String name) {
        if (attrs == null) return null;
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{id != 0 ? id : android.R.attr.text});
        CharSequence text = array.getText(0);
        array.recycle();
        return text;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = (int) (48 * getResources().getDisplayMetrics().density) + getPaddingTop() + getPaddingBottom();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View view) {
        if (listener == null) return;
        if (view == d) listener.onLeftClick(this);
        else if (view == e) listener.onTitleClick(this);
        else if (view == f) listener.onRightClick(this);
    }

    public TextView getLeftView() { return d; }
    public TextView getTitleView() { return e; }
    public TextView getRightView() { return f; }
    public View getLineView() { return lineView; }

    public TitleBar setTitle(CharSequence title) {
        e.setText(title);
        return this;
    }

    public TitleBar setTitle(int id) {
        return setTitle(getResources().getString(id));
    }

    public TitleBar setRightTitle(CharSequence title) {
        f.setText(title);
        return this;
    }

    public TitleBar setRightTitle(int id) {
        return setRightTitle(getResources().getString(id));
    }

    public Drawable getLeftIcon() {
        return d.getCompoundDrawablesRelative()[0];
    }

    public TitleBar setLeftIcon(Drawable drawable) {
        if (drawable != null) drawable = drawable.mutate();
        d.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        return this;
    }

    public TitleBar setRightIcon(Drawable drawable) {
        f.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
        return this;
    }

    /** Tints the left icon with a colour resource. */
    public TitleBar setLeftIconTint(int colorId) {
        Drawable icon = getLeftIcon();
        if (icon != null) icon.setTint(ContextCompat.getColor(getContext(), colorId));
        return this;
    }
}
