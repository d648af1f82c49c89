/*
 * Supplies MagicIndicator title views and a line indicator for a ViewPager, taking the tab count
 * and texts from the dialog's lazyTabs. Each title view gets a PagerItemClickListener built with
 * the pager and that title's own index.
 */
package com.syvonor.liveApp.ui.dialog.live

import android.content.Context
import android.graphics.Color
import androidx.viewpager.widget.ViewPager
import app.util3.DeviceHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * Tab title and line indicator adapter for the dialog's pager.
 */
class LiveTabNavigatorAdapter(
    private val titles: LiveMessageDialog,
    private val pager: ViewPager,
    private val context: Context
) : net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
    /**
     * Both getCount and getTitleView read lazyTabs.value, so every index below the count has a
     * title.
     */
    override fun getCount(): Int = titles.lazyTabs.value.size

    override fun getTitleView(i: Int, context: Context): SimplePagerTitleView {
        val title = SimplePagerTitleView(context)
        title.setText(titles.lazyTabs.value[i])
        title.setTextSize(15f)
        title.c = Color.parseColor("#888888")
        title.b = Color.parseColor("#1A1A1A")
        title.setOnClickListener(PagerItemClickListener(pager, i, 0))
        return title
    }

    override fun getIndicator(context: Context): app.callback.ListCallback {
        val indicator = LinePagerIndicator(context)
        indicator.b = 2
        // The indicator's sizes are converted with the adapter's own context, not the context that
        // getIndicator receives.
        indicator.g = DeviceHelper.dpToPxContext(20, this.context)
        indicator.f = DeviceHelper.dpScale(this.context, this.context, 3)
        indicator.h = DeviceHelper.dpScale(this.context, this.context, 2)
        indicator.setY(DeviceHelper.dpScale(this.context, this.context, -2))
        indicator.c(Color.parseColor("#5BC0DE"))
        return indicator
    }
}
