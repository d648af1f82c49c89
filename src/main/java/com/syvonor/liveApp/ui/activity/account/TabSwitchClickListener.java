/*
 * Click listener that switches the selected page or item on one of six targets, chosen by index,
 * using the position captured at construction. The untyped target must match the index: score
 * detail activity, rank activity, recharge amount adapter, gift grid adapter, dress-up tab
 * fragment, or LiveRankMeiliFragment for any other index.
 */
package com.syvonor.liveApp.ui.activity.account;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.syvonor.liveApp.ui.activity.drama.LiveRankActivity;
import com.syvonor.liveApp.ui.adapter.RechargeAmountAdapter;
import com.syvonor.liveApp.ui.dialog.live.GiftGridAdapter;
import com.syvonor.liveApp.ui.fragment.dressup.DressUpTabFragment;
import com.syvonor.liveApp.ui.fragment.rank.LiveRankMeiliFragment;

public final class TabSwitchClickListener implements View.OnClickListener {

    public final Object target;



    public final int position;



    public final int index;



    /**
     * The arguments are ordered position, index, then target, unlike the field order.
     */
    public TabSwitchClickListener(int i, int i2, Object obj) {

        this.index = i2;

        this.target = obj;

        this.position = i;

    }



    @Override

    public final void onClick(View view) {

        switch (this.index) {

            case 0:

                Object obj = this.target;

                ViewPager viewPager = ((ScoreDetailActivity) obj).getViewPager();

                // The pager may be absent, in which case the click does nothing; index 4 guards
                // its inner pager the same way.
                if (viewPager == null) {

                    return;

                }

                viewPager.setCurrentItem(this.position);

                return;

            case 1:

                Object obj2 = this.target;

                ((LiveRankActivity) obj2).getVpRank().setCurrentItem(this.position);

                return;

            case 2:

                Object obj3 = this.target;

                // The old selection is kept so that both it and the new row get redrawn. For
                // example, moving from 1 to 3 notifies item 1, then item 3.
                int i = ((RechargeAmountAdapter) obj3).selectedPosition;

                ((RechargeAmountAdapter) obj3).selectedPosition = this.position;

                ((RechargeAmountAdapter) obj3).notifyItemChanged(i);

                ((RechargeAmountAdapter) this.target).notifyItemChanged(((RechargeAmountAdapter) this.target).selectedPosition);

                return;

            case 3:

                // Passes the adapter's span count and the clicked position to its onSelect
                // callback.
                Object obj4 = this.target;

                ((GiftGridAdapter) obj4).onSelect.invoke(Integer.valueOf(((GiftGridAdapter) obj4).spanCount), Integer.valueOf(this.position));

                return;

            case 4:

                Object obj5 = this.target;

                ViewPager innerPager = ((DressUpTabFragment) obj5).getInnerPager();

                if (innerPager == null) {

                    return;

                }

                innerPager.setCurrentItem(this.position);

                return;

            default:

                // This handler also receives the clicked view along with the position.
                LiveRankMeiliFragment.onSubTabClick((LiveRankMeiliFragment) this.target, this.position, view);

                return;

        }

    }

}
