/*
 * Slides an image-filled rectangle between neighbouring page items as a scroll advances. The item
 * list arrives through onItemsChanged. Each onProgress call takes a fraction and an index, looks
 * up that item and the next through PageHelper, and blends their edges into indicatorRect. It then
 * invalidates, so onDraw stretches the bitmap for imageResId over that rectangle. Until a
 * non-empty list is given, onProgress does nothing and the rectangle keeps its initial zero
 * bounds.
 */
package com.syvonor.liveApp.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.callback.ListCallback;
import helper.PageHelper;
import model.PageItem;
import app.util3.DeviceHelper;

import java.util.ArrayList;
import java.util.List;

public class DrawablePagerIndicator extends View implements ListCallback {
    /**
     * The left and right edges each read their own interpolator; because both are linear, each
     * edge moves in direct proportion to the progress fraction.
     */
    public final LinearInterpolator leftInterpolator = new LinearInterpolator();
    public final LinearInterpolator rightInterpolator = new LinearInterpolator();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF indicatorRect = new RectF();
    public List<PageItem> pageItems;
    public int scrollState;
    public int imageResId;
    public float indicatorPadding;
    public float indicatorHeight;
    public float indicatorWidth;
    public float bottomMargin;

    public DrawablePagerIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        // Sizes are kept in pixels, converted once from dp here; indicatorPadding and bottomMargin
        // start at 0 until set from outside.
        indicatorHeight = DeviceHelper.dpToPx(context, 3.0d);
        indicatorWidth = DeviceHelper.dpToPx(context, 10.0d);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // A null source rectangle draws the whole bitmap, scaled to fill indicatorRect.
        canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), this.imageResId), null, this.indicatorRect, this.paint);
    }

    @Override
    public final void onItemsChanged(ArrayList arrayList) {
        // The list is kept by reference; only later onProgress calls read it.
        this.pageItems = arrayList;
    }

    @Override
    public final void onProgress(float f, int i) {
        float width;
        float width2;
        float f2;
        float f3;
        List<PageItem> list = this.pageItems;
        if (list != null && !list.isEmpty()) {
            PageItem item = PageHelper.getItem(i, this.pageItems);
            PageItem item2 = PageHelper.getItem(i + 1, this.pageItems);
            int scrollState = this.scrollState;
            // Mode 0 takes each edge from the items' horizontal extents, inset by indicatorPadding
            // on both sides, so the indicator spans the item minus padding.
            if (scrollState == 0) {
                f3 = item.startX + this.indicatorPadding;
                width = item2.startX + this.indicatorPadding;
                width2 = item.endX - this.indicatorPadding;
                f2 = item2.endX - this.indicatorPadding;
            } else if (scrollState != 1) {
                // Fixed-width indicator centred on the item
                float interpolate = item.startX + ((item.width() - this.indicatorWidth) / 2.0f);
                // The fixed-width mode keeps the rectangle indicatorWidth wide: an item spanning x
                // 100 to 180 with width 20 gives edges 130 and 150.
                float interpolate2 = item2.startX + ((item2.width() - this.indicatorWidth) / 2.0f);
                float width3 = item.startX + ((item.width() + this.indicatorWidth) / 2.0f);
                f2 = item2.startX + ((item2.width() + this.indicatorWidth) / 2.0f);
                width = interpolate2;
                width2 = width3;
                f3 = interpolate;
            } else {
                // Mode 1 feeds the items' vertical extents into the same left and right edges.
                f3 = item.startY + this.indicatorPadding;
                width = item2.startY + this.indicatorPadding;
                width2 = item.endY - this.indicatorPadding;
                f2 = item2.endY - this.indicatorPadding;
            }
            // Each edge moves linearly from the current item toward the next: from 100 to 200 at
            // fraction 0.25 gives 125.
            float f4 = f3 + ((width - f3) * this.leftInterpolator.getInterpolation(f));
            float f5 = width2 + ((f2 - width2) * this.rightInterpolator.getInterpolation(f));
            RectF rectF = this.indicatorRect;
            rectF.left = f4;
            rectF.right = f5;
            // The rectangle sits at the bottom of the view: with height 48, indicatorHeight 9 and
            // bottomMargin 0, top is 39 and bottom is 48.
            rectF.top = (getHeight() - this.indicatorHeight) - this.bottomMargin;
            RectF rectF2 = this.indicatorRect;
            rectF2.bottom = getHeight() - this.bottomMargin;
            invalidate();
        }
    }
}
