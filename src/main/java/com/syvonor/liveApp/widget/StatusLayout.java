package com.syvonor.liveApp.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A layout that can cover its content with a state: loading (a spinner), or an icon with a hint
 * that retries when tapped.
 */
public class StatusLayout extends FrameLayout {

    private LinearLayout statusView;
    private ProgressBar progressView;
    private ImageView iconView;
    private TextView hintView;
    private OnRetryListener retryListener;

    public StatusLayout(Context context) {
        this(context, null);
    }

    public StatusLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void ensureStatusView() {
        if (statusView != null) return;
        Context context = getContext();
        statusView = new LinearLayout(context);
        statusView.setOrientation(LinearLayout.VERTICAL);
        statusView.setGravity(Gravity.CENTER);
        statusView.setClickable(true);
        statusView.setBackgroundColor(0xFFFFFFFF);
        progressView = new ProgressBar(context);
        iconView = new ImageView(context);
        hintView = new TextView(context);
        hintView.setGravity(Gravity.CENTER);
        statusView.addView(progressView);
        statusView.addView(iconView);
        statusView.addView(hintView);
        statusView.setOnClickListener(v -> {
            if (retryListener != null) retryListener.onRetry(this);
        });
        addView(statusView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void show() {
        ensureStatusView();
        statusView.setVisibility(VISIBLE);
        statusView.bringToFront();
    }

    public void hide() {
        if (statusView != null) statusView.setVisibility(GONE);
    }

    public boolean isShow() {
        return statusView != null && statusView.getVisibility() == VISIBLE;
    }

    /** Shows the loading spinner in place of the icon. */
    public void setAnimResource(int id) {
        ensureStatusView();
        progressView.setVisibility(VISIBLE);
        iconView.setVisibility(GONE);
    }

    public void setIcon(Drawable drawable) {
        ensureStatusView();
        progressView.setVisibility(GONE);
        iconView.setImageDrawable(drawable);
        iconView.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    public void setHint(CharSequence text) {
        ensureStatusView();
        hintView.setText(text);
        hintView.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }

    public void setOnRetryListener(OnRetryListener listener) {
        retryListener = listener;
    }

    public interface OnRetryListener {
        void onRetry(StatusLayout layout);
    }
}
