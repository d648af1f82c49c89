/*
 * Shows two tabs of AchievementListFragment in a ViewPager, user with mode 0 and anchor with mode
 * 1, joined to a MagicIndicator tab strip. It also fills two achievement counters from
 * AchievementCountsApi. initView builds the pager and the navigator, and initData then starts one
 * count request. The counters start at "0" and change only when the response carries data.
 */
package com.syvonor.liveApp.ui.activity.account

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.achievement.AchievementCountsApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.ui.fragment.account.AchievementListFragment

import base.DressUpPagerAdapter
import binding.lazyActivityView
import app.callback.ListCallback
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.ViewPagerHelper
import app.live.request.HttpRequestImpl
import app.util3.DeviceHelper

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class AchievementActivity : AppActivity() {

    /**
     * Views are looked up lazily by ID and may be null, so every use below is null-safe.
     */
    private val magicIndicator: MagicIndicator? by lazyActivityView(this, R.id.mi_achievement_tab)
    private val viewPager: ViewPager? by lazyActivityView(this, R.id.vp_achievement)
    private val tvUserCount: TextView? by lazyActivityView(this, R.id.tv_user_achievement_count)
    private val tvAnchorCount: TextView? by lazyActivityView(this, R.id.tv_anchor_achievement_count)

    /**
     * Lazy because getString needs a created Activity. Index 0 is the user tab and index 1 the
     * anchor tab, matching the mode values passed to the fragments.
     */
    private val titles by lazy {
        arrayOf(getString(R.string.achievement_tab_user), getString(R.string.achievement_tab_anchor))
    }

    override fun getLayoutId() = R.layout.activity_achievement

    override fun initView() {
        acquireTitleBar()?.d?.setOnClickListener { finish() }

        // Placeholders shown until loadCounts succeeds, and kept if it fails.
        tvUserCount?.text = "0"
        tvAnchorCount?.text = "0"

        // 用户 / 主播 两个 Tab
        val adapter = DressUpPagerAdapter<AchievementListFragment>(this)
        val userFragment = AchievementListFragment()
        // The two pages use the same fragment class and differ only in the "mode" argument, 0 or
        // 1.
        userFragment.arguments = Bundle().apply { putInt("mode", 0) }
        adapter.addFragment(userFragment, titles[0])
        val anchorFragment = AchievementListFragment()
        anchorFragment.arguments = Bundle().apply { putInt("mode", 1) }
        adapter.addFragment(anchorFragment, titles[1])
        viewPager?.setAdapter(adapter)
        // A limit equal to the tab count keeps both fragments alive, so switching tabs does not
        // recreate them.
        viewPager?.setOffscreenPageLimit(titles.size)
        // Without a pager the navigator is never built, because each title's click handler needs
        // the pager.
        val currentPager = viewPager ?: return

        // MagicIndicator 对接
        val commonNavigator = CommonNavigator(this).apply {
            h = true
            d(object : CommonNavigatorAdapter() {
                // The tab count comes from titles, so the strip and the two pager pages stay the
                // same length.
                override fun getCount(): Int = titles.size

                override fun getTitleView(index: Int, context: Context): SimplePagerTitleView {
                    return SimplePagerTitleView(context).apply {
                        text = titles[index]
                        c = Color.parseColor("#99FFFFFF")
                        b = Color.parseColor("#FFFFFF")
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                        // Tapping a title moves the pager to that page with a smooth scroll.
                        setOnClickListener { currentPager.setCurrentItem(index, true) }
                    }
                }

                override fun getIndicator(context: Context): ListCallback {
                    return LinePagerIndicator(context).apply {
                        b = 2
                        g = DeviceHelper.dpToPxView(24, this)
                        f = DeviceHelper.dpToPxView(6, this)
                        h = DeviceHelper.dpToPxView(4, this)
                        e = DeviceHelper.dpToPxView(6, this)
                        c(Color.parseColor("#D4AF37"))
                    }
                }
            })
        }
        magicIndicator?.a(commonNavigator)
        // Binding keeps the indicator in step with the pager's scroll and selected page.
        ViewPagerHelper.bind(magicIndicator, viewPager)
    }

    override fun initData() {
        loadCounts()
    }

    private fun loadCounts() {
        val httpRequest = HttpRequestImpl(this, 1)
        httpRequest.api(AchievementCountsApi())
        httpRequest.request(object : HttpCallbackProxy<HttpData<AchievementCountsApi.Bean>>(this) {
            // Only the proxy's default failure handling runs, and the counters keep their current
            // text.
            override fun onHttpFail(throwable: Throwable) {
                super.onHttpFail(throwable)
            }

            override fun onHttpSuccess(result: HttpData<AchievementCountsApi.Bean>) {
                val bean = result.data
                // A response with null data leaves both counters unchanged.
                if (bean != null) {
                    tvUserCount?.text = bean.getUserAchieved().toString()
                    tvAnchorCount?.text = bean.getAnchorAchieved().toString()
                }
            }
        })
    }

    companion object
}
