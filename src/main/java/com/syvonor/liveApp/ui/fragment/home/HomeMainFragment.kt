/*
 * Runs a two-page home screen: a pager holds a live page and a short-drama page, with a tab strip
 * above it that stays in step with the pager. initView builds the pager adapter and the tab
 * navigator, then binds the two so that swipes move the indicator. onPageSelected stores the
 * selected position in currentPageIndex. The search hint and the rank icon read that field on
 * click to decide whether to open the live screen or the drama screen. onDestroy detaches the
 * adapter and this listener from the pager.
 */
package com.syvonor.liveApp.ui.fragment.home

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.gyf.immersionbar.ImmersionBar
import com.syvonor.liveApp.R
import com.syvonor.liveApp.aop.SingleClick
import com.syvonor.liveApp.app.AppFragment
import com.syvonor.liveApp.ui.activity.HomeActivity
import com.syvonor.liveApp.ui.activity.account.DispatchClickListener
import com.syvonor.liveApp.ui.activity.drama.DramaRankActivity
import com.syvonor.liveApp.ui.activity.drama.LiveRankActivity
import com.syvonor.liveApp.ui.activity.drama.SearchActivity
import com.syvonor.liveApp.ui.activity.drama.SearchDramaActivity
import com.syvonor.liveApp.ui.fragment.LiveFragment
import com.syvonor.liveApp.ui.fragment.ShortVideoFragment
import com.syvonor.liveApp.widget.XCollapsingToolbarLayout

import base.DressUpPagerAdapter
import binding.lazyItemView
import util.dpScale

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import app.callback.ListCallback
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class HomeMainFragment :
    AppFragment<HomeActivity>(), ViewPager.OnPageChangeListener,
    XCollapsingToolbarLayout.ScrimsStateListener {
    private val vpMainPager by lazyItemView<ViewPager>(R.id.vp_home_main_pager)
    private val ivHomeRank by lazyItemView<ImageView>(R.id.iv_home_main_rank)
    private val hintView by lazyItemView<View>(R.id.tv_home_main_hint)
    private val tabView by lazyItemView<MagicIndicator>(R.id.rv_home_main_tab)
    /**
     * Position of the selected page: 0 is the live page and 1 is the short-drama page, in the
     * order initView adds fragments. It stays 0 until onPageSelected first fires, because
     * ViewPager does not report its initial page through that callback.
     */
    private var currentPageIndex = 0

    private var pagerAdapter: DressUpPagerAdapter<AppFragment<*>>? = null

    override fun getLayoutId(): Int {
        return R.layout.home_main_fragment
    }

    override fun initView() {
        setOnClickListener(hintView, ivHomeRank)
        // A page's pager position is the order in which it is added here, so the tabs array below
        // must list its titles in the same order.
        pagerAdapter = DressUpPagerAdapter<AppFragment<*>>(this)
        pagerAdapter!!.addFragment(
            LiveFragment(),
            "直播"
        )
        pagerAdapter!!.addFragment(ShortVideoFragment(), "短剧")
        vpMainPager?.adapter = pagerAdapter
        vpMainPager?.addOnPageChangeListener(this)

        // Each title index maps to the pager position with the same index, so adding a page means
        // adding a fragment above and a title here.
        val tabs = arrayOf("直播", "短剧")
        // 创建对象
        val commonNavigator = CommonNavigator(
            requireContext()
        )
        // CommonNavigator 提供了很多设置 common 概念的属性。
        // 比如自定义导航左右的距离、导航的背景、适配器等。
        commonNavigator.adapter = TabNavigatorAdapter(tabs, this)
        tabView?.navigator = commonNavigator

        val titleLinearLayout: LinearLayout = commonNavigator.titleContainer
        // 对 Commonavigator 指示器设置 分割线
        titleLinearLayout.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        // 透明分割线，宽度由 getIntrinsicWidth 决定
        val dividerDrawable: Drawable = object : ColorDrawable() {
            // Runs each time the title container measures its dividers, and requireContext throws
            // if the fragment is detached at that moment.
            override fun getIntrinsicWidth(): Int {
                val context = requireContext()
                return context.dpScale(context, 10).toInt()
            }
        }
        titleLinearLayout.dividerDrawable = dividerDrawable
        // Forwards the pager's scroll and selection events to the indicator, so the underline and
        // the title colours follow swipes.
        ViewPagerHelper.bind(tabView, vpMainPager)

        // 状态栏沉浸
        ImmersionBar.setTitleBar(attachActivity, findViewById<View>(R.id.tb_home_main_title))
    }

    fun getViewPager(): ViewPager? {
        return vpMainPager
    }

    /**
     * Builds one title view per entry of titles and a single line indicator. It keeps the fragment
     * to read its context and colours, so its views must only be built while that fragment is
     * attached.
     */
    class TabNavigatorAdapter(
        private val titles: Array<String>,
        private val fragment: HomeMainFragment
    ) : CommonNavigatorAdapter() {

        override fun getCount(): Int {
            return titles.size
        }

        override fun getIndicator(context: Context): ListCallback {
            val linePagerIndicator = LinePagerIndicator(context)
            linePagerIndicator.mode = LinePagerIndicator.MODE_EXACTLY
            // All sizes pass through dpScale with the fragment's context. The negative y moves the
            // line up.
            linePagerIndicator.lineWidth = fragment.requireContext().let { it.dpScale(it, 18) }
            linePagerIndicator.lineHeight = fragment.requireContext().let { it.dpScale(it, 3) }
            linePagerIndicator.roundRadius = fragment.requireContext().let { it.dpScale(it, 2) }
            linePagerIndicator.y = fragment.requireContext().let { it.dpScale(it, -3) }
            linePagerIndicator.setColors(
                ContextCompat.getColor(fragment.requireContext(), R.color.black)
            )
            return linePagerIndicator
        }

        override fun getTitleView(context: Context, index: Int): SimplePagerTitleView {
            val simplePagerTitleView = SimplePagerTitleView(context)
            simplePagerTitleView.normalColor =
                ContextCompat.getColor(fragment.requireContext(), R.color.black60)
            simplePagerTitleView.selectedColor =
                ContextCompat.getColor(fragment.requireContext(), R.color.black)
            simplePagerTitleView.text = titles[index]
            // The plain float setter takes scaled pixels, so this is 20sp.
            simplePagerTitleView.textSize = 20f
            // Taps go through DispatchClickListener, which gets the tab index and the fragment,
            // instead of setting the pager item directly.
            simplePagerTitleView.setOnClickListener(
                DispatchClickListener(index, 9, fragment)
            )
            return simplePagerTitleView
        }
    }

    override fun initData() {
        // 初始化数据
    }

    @SingleClick
    override fun onClick(view: View) {
        // Views are compared by identity, and any other clicked view is ignored. For example,
        // after a swipe to the short-drama page currentPageIndex is 1, so the hint opens
        // SearchDramaActivity; on page 0 it opens SearchActivity.
        if (view === hintView) {
            if (currentPageIndex == 1) {
                startActivity(Intent(requireContext(), SearchDramaActivity::class.java))
            } else {
                startActivity(Intent(requireContext(), SearchActivity::class.java))
            }
        } else if (view === ivHomeRank) {
            // Follows the same page rule as the hint: page 1 opens the drama ranking and every
            // other page opens the live ranking.
            if (currentPageIndex == 1) {
                startActivity(Intent(requireContext(), DramaRankActivity::class.java))
            } else {
                startActivity(Intent(requireContext(), LiveRankActivity::class.java))
            }
        }
    }

    override fun onPageScrolled(
        position: Int, positionOffset: Float, positionOffsetPixels: Int
    ) {
    }

    /**
     * The rank image is only set here, so until the first page change it shows whatever the layout
     * gives it.
     */
    override fun onPageSelected(position: Int) {
        currentPageIndex = position
        // The rank icon is shown on every page; its image follows the selected page.
        ivHomeRank?.visibility =
            View.VISIBLE
        if (position == 1) {
            ivHomeRank?.setImageResource(R.mipmap.icon_home_short_rank)
        } else {
            ivHomeRank?.setImageResource(R.mipmap.icon_home_live_rank)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onScrimsStateChange(layout: XCollapsingToolbarLayout, shown: Boolean) {
        val activity = attachActivity
    }

    /**
     * Moves the pager to the given position and returns true.
     */
    fun onTabSelected(recyclerView: RecyclerView, position: Int): Boolean {
        vpMainPager?.currentItem = position
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the adapter and removing this listener stops the pager from calling back into a
        // destroyed fragment.
        vpMainPager?.adapter = null
        vpMainPager?.removeOnPageChangeListener(this)
    }

    companion object
}
