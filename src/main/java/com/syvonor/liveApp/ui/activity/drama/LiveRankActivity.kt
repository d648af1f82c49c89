/*
 * Hosts two ranking pages, 贡献榜 and 魅力榜, in a ViewPager with a MagicIndicator tab strip above it.
 * initView fills a DressUpPagerAdapter with one fragment per title and changes the root background
 * whenever a page is selected. It also builds a CommonNavigator whose tab count and labels come
 * from titles, so that array must match the fragments added to the adapter, index for index.
 * ViewPagerHelper.bind joins the indicator to the pager last, after both are set up.
 */
package com.syvonor.liveApp.ui.activity.drama

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import base.DressUpPagerAdapter
import binding.lazyActivityView
import app.callback.ListCallback
import com.hjq.bar.TitleBar
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.ui.activity.account.TabSwitchClickListener
import com.syvonor.liveApp.ui.fragment.rank.LiveRankGongxianFragment
import com.syvonor.liveApp.ui.fragment.rank.LiveRankMeiliFragment
import androidx.core.content.ContextCompat
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import app.util3.DeviceHelper

/**
 * 榜单页
 */
class LiveRankActivity : AppActivity() {

    companion object

    private val btnBack: ImageView by lazyActivityView(R.id.btnBack)
    private val magicIndicator: MagicIndicator by lazyActivityView(R.id.magicIndicator)
    val vpRank: ViewPager by lazyActivityView(R.id.vpRank)
    private val rootView: View by lazyActivityView(R.id.rootView)

    /**
     * Indices 0 and 1 match the fragment order in initView and the tab index given to each
     * TabSwitchClickListener.
     */
    private val titles = arrayOf("贡献榜", "魅力榜")

    override fun getLayoutId(): Int {
        return R.layout.activity_live_rank
    }

    /**
     * Nothing is loaded at activity level; this screen only sets up views.
     */
    override fun initData() {

    }

    override fun initView() {
        btnBack.setOnClickListener { finish() }

        val adapter = DressUpPagerAdapter<Fragment>(this)
        adapter.addFragment(LiveRankGongxianFragment(), titles[0])
        adapter.addFragment(LiveRankMeiliFragment(), titles[1])
        vpRank.setAdapter(adapter)
        vpRank.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Page 0 gets bg_live_rank1 and any other page gets bg_live_rank2. The listener
                // runs only when the selected page changes, so the background shown before any
                // swipe is not set here.
                rootView.setBackground(
                    if (position == 0) {
                        ContextCompat.getDrawable(this@LiveRankActivity, R.mipmap.bg_live_rank1)
                    } else {
                        ContextCompat.getDrawable(this@LiveRankActivity, R.mipmap.bg_live_rank2)
                    }
                )
            }
        })
        val commonNavigator = CommonNavigator(this)
        commonNavigator.setAdapter(object : net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getIndicator(context: Context): ListCallback {
                // MODE_EXACTLY is set first. The values 18, 3, 2 and -3 are passed through
                // DeviceHelper.dpScale before being stored on the indicator, and the colour
                // #1A1A1A is passed last.
                return LinePagerIndicator(context).apply {
                    b = LinePagerIndicator.MODE_EXACTLY
                    g = DeviceHelper.dpScale(this@LiveRankActivity, this@LiveRankActivity, 18)
                    f = DeviceHelper.dpScale(this@LiveRankActivity, this@LiveRankActivity, 3)
                    h = DeviceHelper.dpScale(this@LiveRankActivity, this@LiveRankActivity, 2)
                    y = DeviceHelper.dpScale(this@LiveRankActivity, this@LiveRankActivity, -3)
                    c(Color.parseColor("#1A1A1A"))
                }
            }

            override fun getTitleView(index: Int, context: Context): SimplePagerTitleView {
                return SimplePagerTitleView(context).apply {
                    c = Color.parseColor("#888888")
                    b = Color.parseColor("#1A1A1A")
                    text = titles[index]
                    // textSize on a TextView is in sp, so 17f scales with the user's font setting.
                    textSize = 17f
                    // Each tab gets its own listener, built with its index, 1 and this activity.
                    setOnClickListener(TabSwitchClickListener(index, 1, this@LiveRankActivity))
                }
            }
        }
        )
        magicIndicator.setNavigator(commonNavigator)
        // Read after setNavigator, so the navigator's title container has already been built.
        commonNavigator.titleContainer.apply {
            showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            // A ColorDrawable with no colour set draws nothing. Its only effect is its 20dp
            // intrinsic width, which leaves a gap between neighbouring tabs but not at the ends.
            dividerDrawable = object : ColorDrawable() {
                override fun getIntrinsicWidth(): Int {
                    return DeviceHelper.dpToPxContext(20, this@LiveRankActivity).toInt()
                }
            }
        }
        // Forwards the pager's scroll and selection events to the indicator, so the tab strip
        // follows swipes.
        ViewPagerHelper.bind(magicIndicator, vpRank)
    }

    override fun onRightClick(titleBar: TitleBar?) {}

    public override fun onTitleClick(titleBar: TitleBar?) {}
}
