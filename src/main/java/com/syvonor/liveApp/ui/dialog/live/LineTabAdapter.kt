/*
 * Feeds a MagicIndicator CommonNavigator with a fixed list of titles, a line indicator and
 * clickable title views for a ViewPager. The count and the labels both read the same titles list,
 * indexed by position. Pixel sizes come from DeviceHelper.dpToPx using the dialog's context rather
 * than the ctx the navigator passes in.
 */
package com.syvonor.liveApp.ui.dialog.live

import android.content.Context
import android.graphics.Color
import androidx.viewpager.widget.ViewPager
import app.callback.ListCallback
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import app.util3.DeviceHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import java.util.ArrayList

class LineTabAdapter (
    val titles: ArrayList<String>,
    val pager: ViewPager,
    val config: LiveSendGiftDialog
) : CommonNavigatorAdapter() {

    override fun getCount(): Int {
        return titles.size
    }

    override fun getIndicator(ctx: Context): ListCallback? {
        val indicator = LinePagerIndicator(ctx)
        indicator.b = 2
        indicator.g = DeviceHelper.dpToPx(16, config.context)
        indicator.f = DeviceHelper.dpToPx(2, config.context)
        indicator.h = DeviceHelper.dpToPx(1, config.context)
        // Sets the indicator's y position to 2 dp converted to pixels.
        indicator.setY(DeviceHelper.dpToPx(2, config.context).toFloat())
        indicator.c(Color.parseColor("#20CEF1"))
        return indicator
    }

    override fun getTitleView(i: Int, ctx: Context): SimplePagerTitleView? {
        val titleView = SimplePagerTitleView(ctx)
        titleView.setText(titles[i])
        titleView.setTextSize(15f)
        titleView.c = Color.parseColor("#888888")
        titleView.b = Color.parseColor("#1A1A1A")
        // Each title's click listener receives the pager and its own position i.
        titleView.setOnClickListener(
            PagerItemClickListener(
            pager,
            i,
            1
        )
        )
        return titleView
    }
}
