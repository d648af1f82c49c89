package com.syvonor.liveApp.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * A collapsing toolbar that tells a listener when its scrim shows (collapsed) or hides
 * (expanded); while the scrim shows, the status bar wants dark text.
 */
public class XCollapsingToolbarLayout extends CollapsingToolbarLayout {

    private ScrimsStateListener scrimsStateListener;
    private boolean scrimsShown;

    public XCollapsingToolbarLayout(Context context) {
        super(context);
    }

    public XCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XCollapsingToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setScrimsShown(boolean shown, boolean animate) {
        super.setScrimsShown(shown, animate);
        if (scrimsShown == shown) return;
        scrimsShown = shown;
        if (scrimsStateListener != null) scrimsStateListener.onScrimsStateChange(this, shown);
    }

    /** Whether the scrim shows, and so the bar over it wants dark text. */
    public boolean isDarkFont() {
        return scrimsShown;
    }

    public ScrimsStateListener getScrimsStateListener() {
        return scrimsStateListener;
    }

    public void setScrimsStateListener(ScrimsStateListener listener) {
        scrimsStateListener = listener;
    }

    public interface ScrimsStateListener {
        void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown);
    }
}
