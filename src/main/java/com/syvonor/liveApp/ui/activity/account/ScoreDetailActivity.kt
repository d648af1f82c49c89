/*
 * Shows score records on three tabs, each page a ScoreRecordFragment created with its tab index as
 * its argument. initView builds the pager adapter first. It then sets up a CommonNavigator whose
 * adapter makes one title view per label plus a line indicator, and binds the indicator to the
 * ViewPager. The titles array sets the tab count, the labels and the page order.
 */
package com.syvonor.liveApp.ui.activity.account

import android.content.Context
import android.graphics.Color

import androidx.viewpager.widget.ViewPager

import com.hjq.bar.TitleBar
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.ui.fragment.account.ScoreRecordFragment

import net.lucode.hackware.magicindicator.ViewPagerHelper
import binding.lazyActivityView
import app.callback.ListCallback
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import base.DressUpPagerAdapter
import app.util3.DeviceHelper

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class ScoreDetailActivity : AppActivity() {

    companion object {

    }

    private val magicIndicator: MagicIndicator? by lazyActivityView(R.id.mi_score_tab)
    val viewPager: ViewPager? by lazyActivityView(R.id.vp_score_pager)

    private val titles = arrayOf("审核中", "审核通过", "审核拒绝")

    override fun getLayoutId(): Int {
        return R.layout.activity_score_detail
    }

    override fun initView() {
        // Pages are added in title order, so the argument 0, 1 or 2 given to each fragment equals
        // its page index and its tab position.
        val adapter = DressUpPagerAdapter<androidx.fragment.app.Fragment>(this)
        adapter.addFragment(ScoreRecordFragment.newInstance(0), titles[0])
        adapter.addFragment(ScoreRecordFragment.newInstance(1), titles[1])
        adapter.addFragment(ScoreRecordFragment.newInstance(2), titles[2])
        viewPager?.adapter = adapter
        val navigator = CommonNavigator(this)
        navigator.h = true

        navigator.d(object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                // The count comes from titles, so a page added to the adapter also needs a label
                // there, or it gets no tab.
                return titles.size
            }

            override fun getTitleView(position: Int, context: Context): SimplePagerTitleView {
                val titleView = SimplePagerTitleView(context)
                titleView.c = Color.parseColor("#888888")
                titleView.b = Color.parseColor("#1A1A1A")
                titleView.text = titles[position]
                titleView.textSize = 15f
                // The listener gets the tab position, which is the same index as the pager page.
                titleView.setOnClickListener(TabSwitchClickListener(position, 0, this@ScoreDetailActivity))
                return titleView
            }

            override fun getIndicator(context: Context): ListCallback {
                return LinePagerIndicator(context).apply {
                    b = 2
                    g = DeviceHelper.dpToPxView(16, this)
                    f = DeviceHelper.dpToPxView(4, this)
                    h = DeviceHelper.dpToPxView(4, this)
                    e = DeviceHelper.dpToPxView(6, this)
                    c(Color.parseColor("#20CEF1"))
                }
            }
        })

        magicIndicator?.a(navigator)
        // Binding passes the pager's scroll and selection events to the indicator, so the tab
        // strip follows swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager)
    }

    override fun initData() {

    }

    /**
     * Drops the cache flag and hands the result to the one-argument overload, so cached and fresh
     * responses take the same path.
     */
    override fun onHttpSuccess(result: Any?, cache: Boolean) {
        onHttpSuccess(result)
    }

    override fun onTitleClick(titleBar: TitleBar?) {
    }

    override fun onRightClick(titleBar: TitleBar?) {
    }
}
