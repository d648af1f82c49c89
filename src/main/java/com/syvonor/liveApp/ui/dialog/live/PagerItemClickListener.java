/*
 * Click handler that moves a ViewPager to a fixed item; both kind branches do the same thing.
 */
package com.syvonor.liveApp.ui.dialog.live;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class PagerItemClickListener implements View.OnClickListener {

    public final int kind;
    public final ViewPager pager;
    public final int item;

    /**
     * Mind the argument order: the second parameter is the target item and the third is the kind.
     */
    public PagerItemClickListener(ViewPager viewPager, int i, int i2) {
        this.kind = i2;
        this.pager = viewPager;
        this.item = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.pager.setCurrentItem(this.item);
                return;
            default:
                this.pager.setCurrentItem(this.item);
                return;
        }
    }
}
