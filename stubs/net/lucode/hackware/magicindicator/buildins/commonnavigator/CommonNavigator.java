// Stands in for MagicIndicator's CommonNavigator, which no reachable registry serves: a row of
// titles made by its adapter, with the adapter's indicator under them, scrolling sideways when
// the titles do not fit. Called members only; d(adapter) is setAdapter and h the adjust mode
// (titles share the width) under the names callers use.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import app.callback.ListCallback;
import model.PageItem;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class CommonNavigator extends FrameLayout {

    public boolean h;
    private CommonNavigatorAdapter adapter;
    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private FrameLayout indicatorContainer;
    private ListCallback indicator;
    private final ArrayList<PageItem> items = new ArrayList<>();
    private int selected;
    private int scrollPosition;
    private float scrollOffset;

    public CommonNavigator(Context context) {
        super(context);
        titleContainer = new LinearLayout(context);
        indicatorContainer = new FrameLayout(context);
    }

    public boolean isAdjustMode() {
        return h;
    }

    public void setAdjustMode(boolean adjust) {
        h = adjust;
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    /**
     * Unlike the library, which skips a repeated adapter, registers a data-set observer and builds
     * its views on attaching to MagicIndicator, this stub rebuilds at once on every call and never
     * hears of later adapter changes.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        init();
    }

    public void d(CommonNavigatorAdapter adapter) {
        setAdapter(adapter);
    }

    public LinearLayout getTitleContainer() {
        return titleContainer;
    }

    private void init() {
        removeAllViews();
        titleContainer.removeAllViews();
        indicatorContainer.removeAllViews();
        FrameLayout content = new FrameLayout(getContext());
        content.addView(indicatorContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(titleContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Adjust mode is read only here, so in this stub a setAdjustMode call after setAdapter has
        // no effect until the next setAdapter.
        if (h) {
            addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(getContext());
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setFillViewport(true);
            scrollView.addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (adapter == null) return;
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            SimplePagerTitleView title = adapter.getTitleView(getContext(), i);
            if (title == null) continue;
            LinearLayout.LayoutParams params = h
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            titleContainer.addView(title, params);
            if (i == selected) title.onSelected(i, count);
            else title.onDeselected(i, count);
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            indicatorContainer.addView((View) indicator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        items.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View title = titleContainer.getChildAt(i);
            PageItem item = new PageItem();
            item.startX = title.getLeft();
            item.startY = title.getTop();
            item.endX = title.getRight();
            item.endY = title.getBottom();
            items.add(item);
        }
        if (indicator != null) {
            indicator.onItemsChanged(items);
            indicator.onProgress(scrollOffset, scrollPosition);
        }
    }

    /**
     * Unlike the library, which by default scrolls the title row to follow the finger here, this
     * stub scrolls the row only when a page is selected.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        scrollPosition = position;
        scrollOffset = positionOffset;
        if (indicator != null && !items.isEmpty()) indicator.onProgress(positionOffset, position);
    }

    public void onPageSelected(int position) {
        selected = position;
        int count = titleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = titleContainer.getChildAt(i);
            if (!(view instanceof SimplePagerTitleView)) continue;
            if (i == position) ((SimplePagerTitleView) view).onSelected(i, count);
            else ((SimplePagerTitleView) view).onDeselected(i, count);
        }
        if (scrollView != null && position >= 0 && position < count) {
            View view = titleContainer.getChildAt(position);
            scrollView.smoothScrollTo(view.getLeft() - (scrollView.getWidth() - view.getWidth()) / 2, 0);
        }
        if (indicator != null && !items.isEmpty()) indicator.onProgress(0f, position);
    }
}
