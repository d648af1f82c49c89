/*
 * Feeds a MagicIndicator CommonNavigator with tab titles, a drawable indicator and clickable title
 * views for a ViewPager. Both the tab count and each title come from builder.getTabTitles(), so
 * that list must not shrink between getCount and getTitleView, or index i falls out of range. A
 * tapped title hands the pager and its own index to ViewPagerPageClickListener.
 */
package com.syvonor.liveApp.ui.dialog.live

import android.content.Context
import android.graphics.Color
import androidx.viewpager.widget.ViewPager
import app.callback.ListCallback
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import app.util3.DeviceHelper
import com.syvonor.liveApp.R
import com.syvonor.liveApp.ui.activity.account.ViewPagerPageClickListener
import com.syvonor.liveApp.widget.DrawablePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class GiftTabAdapter (
    val builder: LiveAudienceDialog.Builder,
    val pager: ViewPager
) : CommonNavigatorAdapter() {

    override fun getCount(): Int = builder.getTabTitles().size

    override fun getIndicator(ctx: Context): ListCallback? {
        val indicator = DrawablePagerIndicator(ctx)
        indicator.imageResId = R.mipmap.icon_gift_tab
        indicator.scrollState = ViewPager.SCROLL_STATE_SETTLING
        // All four indicator sizes are given in dp and scaled for the device through
        // DeviceHelper.dpScale.
        indicator.indicatorWidth = DeviceHelper.dpScale(ctx, ctx, 25)
        indicator.indicatorHeight = DeviceHelper.dpScale(ctx, ctx, 12)
        indicator.bottomMargin = DeviceHelper.dpScale(ctx, ctx, 10)
        indicator.indicatorPadding = DeviceHelper.dpScale(ctx, ctx, 5)
        return indicator
    }

    override fun getTitleView(i: Int, ctx: Context): SimplePagerTitleView? {
        val titleView = SimplePagerTitleView(ctx)
        titleView.setText(builder.getTabTitles()[i])
        titleView.setTextSize(15f)
        titleView.c = Color.parseColor("#888888")
        titleView.b = Color.parseColor("#1A1A1A")
        // Each title's listener is built with its own position i.
        titleView.setOnClickListener(
            ViewPagerPageClickListener(pager,
            i,
            1
        )
        )
        return titleView
    }
}
