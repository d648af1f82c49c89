/*
 * Lays out a list of images as rounded, square tiles. setImages grows a reusable pool of
 * RoundedImageView children, binds each needed one through OnImageActionListener and hides the
 * rest. onMeasure turns the available width into one Cell per image and measures each child to its
 * cell; onLayout then places children at those cells. Children are added in the same order as
 * imageViews, so index i means the same tile in the children, imageViews, images and cells. Taps
 * and long presses come back through NineGridClickListener and NineGridLongClickListener.
 */
package com.syvonor.liveApp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syvonor.liveApp.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NineGridLayout extends ViewGroup {
    /**
     * Pixel values from XML attributes, each defaulting to 12 dp.
     */
    public final int cornerRadius;
    public final int dividerWidth;
    /**
     * Pool of tile views, in child order; it only grows, and surplus views are hidden instead of
     * removed.
     */
    public final ArrayList imageViews;
    public List<?> images;
    /**
     * Cell rectangles, rebuilt on every measure pass and indexed like the children.
     */
    public final ArrayList cells;
    /**
     * Width the last measure pass worked with, never negative.
     */
    public int availableWidth;
    public OnImageActionListener listener;

    /**
     * Tile position relative to this layout, and its size, in pixels.
     */
    public static final class Cell {
        public int height;
        public int left;
        public int top;
        public int width;
    }

    @SuppressWarnings("UnnecessaryInterfaceModifier")
    public static interface OnImageActionListener {
        /**
         * Called from setImages for each tile that is shown, with that tile's image item.
         */
        public abstract void bindImage(Object obj, RoundedImageView imageView);

        public abstract void onItemClick(int position, List images);

        public abstract void onItemLongClick(List images);
    }

    public NineGridLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.NineGridLayout);
        this.dividerWidth = (int) obtainStyledAttributes.getDimension(R.styleable.NineGridLayout_ngl_divider_width, dpToPx(12));
        this.cornerRadius = (int) obtainStyledAttributes.getDimension(R.styleable.NineGridLayout_ngl_corner_radius, dpToPx(12));
        obtainStyledAttributes.recycle();
        this.imageViews = new ArrayList();
        this.cells = new ArrayList();
        this.availableWidth = 0;
    }

    /**
     * Rounds to the nearest pixel: at density 2.75, 12 dp gives 33 + 0.5, truncated to 33.
     */
    public final int dpToPx(int i) {
        return (int) ((getContext().getResources().getDisplayMetrics().density * i) + 0.5f);
    }

    /**
     * The listener must be set before calling this for images to be bound; the list is kept by
     * reference and read again on each measure.
     */
    public final void setImages(List<?> list) {
        this.images = list;
        ArrayList arrayList = this.imageViews;
        // For a null or empty list, every tile is hidden and its drawable cleared; the next
        // measure finds no cells, so the content size is 0 by 0.
        if (list == null || list.isEmpty()) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                RoundedImageView imageView = (RoundedImageView) it.next();
                imageView.setVisibility(View.GONE);
                imageView.setImageDrawable(null);
            }
            requestLayout();
            return;
        }

        int size = list.size();
        // Create image views until there is one per image; views are reused afterwards
        if (arrayList.size() < size) {
            for (int size2 = arrayList.size(); size2 < size; size2++) {
                RoundedImageView imageView = new RoundedImageView(getContext());
                imageView.setCornerRadius(this.cornerRadius);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setOnClickListener(new NineGridClickListener(this));
                imageView.setOnLongClickListener(new NineGridLongClickListener(this));
                arrayList.add(imageView);
                // Appending to the list and adding the child together keeps child index and pool
                // index equal.
                addView(imageView);
            }
        }

        for (int i = 0; i < arrayList.size(); i++) {
            RoundedImageView imageView2 = (RoundedImageView) arrayList.get(i);
            if (i < size) {
                imageView2.setVisibility(View.VISIBLE);
                OnImageActionListener onImageActionListener = this.listener;
                if (onImageActionListener != null) {
                    onImageActionListener.bindImage(list.get(i), imageView2);
                }
            } else {
                // Tiles past the image count become GONE, so measure and layout skip them.
                imageView2.setVisibility(View.GONE);
            }
        }
        requestLayout();
    }

    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        for (int i5 = 0; i5 < getChildCount(); i5++) {
            View childAt = getChildAt(i5);
            // Children that are GONE, or that have no cell, keep their previous bounds.
            if (childAt.getVisibility() != View.GONE && i5 < this.cells.size()) {
                Cell cell = (Cell) this.cells.get(i5);
                childAt.layout(cell.left, cell.top, cell.left + cell.width, cell.top + cell.height);
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = View.MeasureSpec.getMode(widthMeasureSpec);
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        // Without a width bound, take the parent's inner width minus our horizontal margins
        if (mode != 1073741824 && mode != Integer.MIN_VALUE) {
            ViewGroup viewGroup = (ViewGroup) getParent();
            if (viewGroup != null) {
                // Uses the parent's measured width from its own pass.
                size = (viewGroup.getMeasuredWidth() - viewGroup.getPaddingLeft()) - viewGroup.getPaddingRight();
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                    size -= marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
                }
            }
        }
        this.availableWidth = Math.max(0, size);
        this.cells.clear();
        Cell cell;
        // One image: a single square of at most 172dp; two: side by side; more: three-column grid
        if (images != null && !images.isEmpty()) {
            int size2 = images.size();
            if (size2 == 1) {
                // A single image is a square capped at 172 dp: with width 1080 at density 3, the
                // cap of 516 wins.
                int min = Math.min(this.availableWidth, dpToPx(172));
                cell = new Cell();
                cell.left = 0;
                cell.top = 0;
                cell.width = min;
                cell.height = min;
                this.cells.add(cell);
            } else if (size2 == 2) {
                // With width 1080 and a 36 px divider, each of the two squares is 522 px, and the
                // second starts at 558.
                int i3 = (this.availableWidth - this.dividerWidth) / 2;
                for (int i4 = 0; i4 < 2; i4++) {
                    cell = new Cell();
                    cell.left = (this.dividerWidth + i3) * i4;
                    cell.top = 0;
                    cell.width = i3;
                    cell.height = i3;
                    this.cells.add(cell);
                }
            } else {
                // Three equal columns, with rows growing downward without limit: width 1080 and
                // divider 36 give 336 px tiles, and image 4 lands in column 1, row 1 at left 372,
                // top 372.
                int i5 = (this.availableWidth - (this.dividerWidth * 2)) / 3;
                for (int i6 = 0; i6 < size2; i6++) {
                    cell = new Cell();
                    cell.left = (i6 % 3) * (this.dividerWidth + i5);
                    cell.top = (i6 / 3) * (this.dividerWidth + i5);
                    cell.width = i5;
                    cell.height = i5;
                    this.cells.add(cell);
                }
            }
        }

        for (int i5 = 0; i5 < getChildCount(); i5++) {
            View childAt = getChildAt(i5);
            if (childAt.getVisibility() != View.GONE && i5 < this.cells.size()) {
                Cell cell2 = (Cell) this.cells.get(i5);
                // Each visible child is forced to exactly its cell size.
                childAt.measure(View.MeasureSpec.makeMeasureSpec(cell2.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(cell2.height, View.MeasureSpec.EXACTLY));
            }
        }

        int i6 = 0;
        int i7 = 0;
        if (!this.cells.isEmpty()) {
            for (Cell value : (ArrayList<Cell>) this.cells) {
                // The content size is the furthest right and bottom cell edge; resolveSize then
                // fits it to the parent's specs.
                i6 = Math.max(i6, value.left + value.width);
                i7 = Math.max(i7, value.top + value.height);
            }
        }
        setMeasuredDimension(resolveSize(i6, widthMeasureSpec), resolveSize(i7, heightMeasureSpec));
    }
}
