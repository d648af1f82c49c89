/*
 * Click listener that moves a ViewPager to the page captured at construction. Every index, whether
 * 0, 1 or any other, makes the same setCurrentItem call.
 */
package com.syvonor.liveApp.ui.activity.account;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class ViewPagerPageClickListener implements View.OnClickListener {

    public final ViewPager pager;



    public final int position;



    public final int index;



    /**
     * The arguments arrive as pager, position, index, and the position is not range-checked here.
     */
    public ViewPagerPageClickListener(ViewPager viewPager, int i, int i2) {

        this.index = i2;

        this.pager = viewPager;

        this.position = i;

    }



    @Override

    public final void onClick(View view) {

        switch (this.index) {

            case 0:

                this.pager.setCurrentItem(this.position);

                return;

            case 1:

                this.pager.setCurrentItem(this.position);

                return;

            default:

                this.pager.setCurrentItem(this.position);

                return;

        }

    }

}
