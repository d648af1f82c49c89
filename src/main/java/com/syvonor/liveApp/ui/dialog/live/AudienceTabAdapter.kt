package com.syvonor.liveApp.ui.dialog.live

import android.content.Context
import android.graphics.Color
import androidx.viewpager.widget.ViewPager
import app.callback.ListCallback
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import app.util3.DeviceHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * Tabs of the audience dialog (online users, live rank, fan rank), titles from the builder.
 */
class AudienceTabAdapter(
    val builder: LiveAudienceDialog.Builder,
    val pager: ViewPager
) : CommonNavigatorAdapter() {

    override fun getCount(): Int = builder.getTabTitles().size

    override fun getPagerIndicator(ctx: Context): ListCallback? {
        val indicator = LinePagerIndicator(ctx)
        indicator.b = 2
        indicator.g = DeviceHelper.dpToPx(builder.context, 16.0).toFloat()
        indicator.f = DeviceHelper.dpToPx(builder.context, 2.0).toFloat()
        indicator.h = DeviceHelper.dpToPx(builder.context, 1.0).toFloat()
        indicator.c(Color.parseColor("#20CEF1"))
        return indicator
    }

    override fun getTitleView(i: Int, ctx: Context): SimplePagerTitleView? {
        val titleView = SimplePagerTitleView(ctx)
        titleView.setText(builder.getTabTitles()[i])
        titleView.setTextSize(15f)
        titleView.c = Color.parseColor("#888888")
        titleView.b = Color.parseColor("#1A1A1A")
        titleView.setOnClickListener(PagerItemClickListener(pager, i, 1))
        return titleView
    }
}
