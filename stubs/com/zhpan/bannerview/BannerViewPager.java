// Stands in for the zhpan BannerViewPager (com.zhpan.bannerview), which no reachable registry
// serves: the looping banner of the short-video page, a frame holding a ViewPager2 plus an
// indicator area. Called members only: adapter, page click, a page-change callback driving the indicator, auto-play
// interval, page margin / reveal widths / scaled neighbours, indicator hookup and lifecycle.
package com.zhpan.bannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

/**
 * Wraps a ViewPager2 whose adapter reports a very large count so the pages loop. refreshData
 * applies the stored margin, reveal and scale settings and starts a main-thread auto-play task.
 * The lifecycle observer stops that task on pause and destroy and restarts it on resume.
 */
public class BannerViewPager<T> extends RelativeLayout implements DefaultLifecycleObserver {

    /** Neighbouring pages are shown scaled down by the page scale. */
    public static final int PAGE_STYLE_MULTI_PAGE_SCALE = 8;

    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    /** An indicator view that follows the pages. */
    public interface IIndicator {
        void setPageSize(int pageSize);

        void onPageSelected(int position);
    }

    private final ViewPager2 viewPager;
    private final RelativeLayout indicatorLayout;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable loopTask = this::showNextPage;
    private BaseBannerAdapter<T> adapter;
    private View indicatorView;
    private int interval = 3000;
    private int pageMargin;
    private int rightRevealWidth;
    private int leftRevealWidth;
    private int pageStyle;
    private float pageScale = 1f;
    private boolean looping;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorLayout = new RelativeLayout(context);
        addView(indicatorLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((LayoutParams) indicatorLayout.getLayoutParams()).addRule(ALIGN_PARENT_BOTTOM);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                int realPosition = adapter == null ? position : adapter.getRealPosition(position);
                if (indicatorView instanceof IIndicator) ((IIndicator) indicatorView).onPageSelected(realPosition);
            }
        });
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
        return this;
    }

    /** Milliseconds between two automatic page turns. */
    public BannerViewPager<T> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    public BannerViewPager<T> setPageMargin(int pageMargin) {
        this.pageMargin = pageMargin;
        return this;
    }

    /** How much of the next and previous page shows beside the current one. */
    public BannerViewPager<T> setRevealWidth(int rightRevealWidth, int leftRevealWidth) {
        this.rightRevealWidth = rightRevealWidth;
        this.leftRevealWidth = leftRevealWidth;
        return this;
    }

    public BannerViewPager<T> setPageStyle(int pageStyle, float pageScale) {
        this.pageStyle = pageStyle;
        this.pageScale = pageScale;
        return this;
    }

    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        indicatorLayout.setVisibility(visibility);
        return this;
    }

    /** Puts the indicator at the bottom centre, 10dp from the edges. */
    public BannerViewPager<T> setIndicatorView(View indicator) {
        indicatorView = indicator;
        indicatorLayout.removeAllViews();
        int margin = (int) (10 * getResources().getDisplayMetrics().density + 0.5f);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, margin, margin, margin);
        params.addRule(CENTER_HORIZONTAL);
        indicatorLayout.addView(indicator, params);
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        // With no adapter set yet, this stub drops the listener, so setAdapter must come first;
        // the real banner keeps the listener on the view itself.
        if (adapter != null) adapter.setPageClickListener(listener);
        return this;
    }

    /** Shows the list: sets up the pager around it and starts auto-play. */
    public void refreshData(List<? extends T> list) {
        if (adapter == null) throw new NullPointerException("You must set adapter for BannerViewPager");
        stopLoop();
        adapter.setData(list);
        int size = adapter.getData().size();
        if (indicatorView instanceof IIndicator) ((IIndicator) indicatorView).setPageSize(size);
        viewPager.setAdapter(adapter);
        if (size > 1) {
            // Start on a multiple of the size near the middle, so the pages can go either way.
            int middle = BaseBannerAdapter.MAX_VALUE / 2;
            viewPager.setCurrentItem(middle - middle % size, false);
        }
        RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
        recyclerView.setPadding(Math.max(0, pageMargin + leftRevealWidth), 0, Math.max(0, pageMargin + rightRevealWidth), 0);
        recyclerView.setClipToPadding(false);
        CompositePageTransformer transformer = new CompositePageTransformer();
        transformer.addTransformer(new MarginPageTransformer(pageMargin));
        if (pageStyle == PAGE_STYLE_MULTI_PAGE_SCALE) {
            transformer.addTransformer((page, position) -> {
                float scale = pageScale + (1 - pageScale) * (1 - Math.min(1f, Math.abs(position)));
                page.setScaleY(scale);
            });
        }
        viewPager.setPageTransformer(transformer);
        startLoop();
    }

    private void startLoop() {
        if (!looping && adapter != null && adapter.getData().size() > 1) {
            looping = true;
            handler.postDelayed(loopTask, interval);
        }
    }

    private void stopLoop() {
        looping = false;
        handler.removeCallbacks(loopTask);
    }

    private void showNextPage() {
        if (!looping || adapter == null || adapter.getData().size() <= 1) return;
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
        handler.postDelayed(loopTask, interval);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        startLoop();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        stopLoop();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        stopLoop();
    }
}
