// Stands in for MagicIndicator's LinePagerIndicator, which no reachable registry serves: a line
// under the selected title that slides to the next one as the pager scrolls. Called members only;
// b, e, f, g and h are mode, yOffset, lineHeight, lineWidth and roundRadius, and c(...) is
// setColors, under the names callers use. Its indicator interface is the app's ListCallback.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import app.callback.ListCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import helper.PageHelper;
import model.PageItem;

public class LinePagerIndicator extends View implements ListCallback {

    /** The line spans the whole title. */
    public static final int MODE_MATCH_EDGE = 0;
    /** The line is lineWidth wide, centred under the title. */
    public static final int MODE_EXACTLY = 2;

    public int b = MODE_MATCH_EDGE;
    public float e;
    public float f;
    public float g;
    public float h;
    private List<Integer> colors;
    private List<PageItem> items;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        f = 3 * context.getResources().getDisplayMetrics().density;
        g = 10 * context.getResources().getDisplayMetrics().density;
    }

    public int getMode() { return b; }
    public void setMode(int mode) { b = mode; }
    public float getYOffset() { return e; }
    public void setYOffset(float offset) { e = offset; }
    public float getLineHeight() { return f; }
    public void setLineHeight(float height) { f = height; }
    public float getLineWidth() { return g; }
    public void setLineWidth(float width) { g = width; }
    public float getRoundRadius() { return h; }
    public void setRoundRadius(float radius) { h = radius; }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
    }

    public void c(Integer... colors) {
        setColors(colors);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(lineRect, h, h, paint);
    }

    @Override
    public void onItemsChanged(ArrayList list) {
        @SuppressWarnings("unchecked")
        List<PageItem> pageItems = list;
        items = pageItems;
    }

    @Override
    public void onProgress(float offset, int position) {
        if (items == null || items.isEmpty()) return;
        if (colors != null && !colors.isEmpty()) {
            paint.setColor(colors.get(Math.abs(position) % colors.size()));
        }
        PageItem current = PageHelper.getItem(position, items);
        PageItem next = PageHelper.getItem(position + 1, items);
        float startLeft;
        float startRight;
        float endLeft;
        float endRight;
        if (b == MODE_EXACTLY) {
            startLeft = current.startX + (current.width() - g) / 2;
            startRight = startLeft + g;
            endLeft = next.startX + (next.width() - g) / 2;
            endRight = endLeft + g;
        } else {
            startLeft = current.startX;
            startRight = current.endX;
            endLeft = next.startX;
            endRight = next.endX;
        }
        lineRect.left = startLeft + (endLeft - startLeft) * offset;
        lineRect.right = startRight + (endRight - startRight) * offset;
        lineRect.top = getHeight() - f - e;
        lineRect.bottom = getHeight() - e;
        invalidate();
    }
}
