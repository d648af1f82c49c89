/*
 * Builds the square screen: four child fragments go into a pager adapter in a fixed order, and a
 * MagicIndicator tab strip built from the same titles array both drives and follows the ViewPager.
 * Page index and title index must stay aligned, because each tab sets currentItem to its own
 * position and the navigator reports titles.size as its count. A publish button opens the dynamic
 * publishing screen. ViewPagerHelper.bind runs last, once the pager adapter and the navigator are
 * both in place, so pager scroll and selection reach the indicator.
 */
package com.syvonor.liveApp.ui.fragment.square

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import base.DressUpPagerAdapter
import binding.launchActivity
import binding.lazyItemView
import app.callback.ListCallback
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppFragment
import com.syvonor.liveApp.ui.activity.HomeActivity
import com.syvonor.liveApp.ui.activity.square.PublishDynamicActivity
import com.syvonor.liveApp.widget.DrawablePagerIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import app.util3.DeviceHelper

/**
 * app:desc 发现 Square 列表展示
 */
class SquareFragment : AppFragment<HomeActivity>() {
    /**
     * Index n is both the tab label and pager page n, so this order must match the addPage calls
     * below.
     */
    private val titles = arrayOf("推荐", "关注", "附近", "会员空间")
    private val magicIndicator: MagicIndicator? by lazyItemView(R.id.mi_square_tab)
    private val publishView: ImageView? by lazyItemView(R.id.iv_square_publish)
    val viewPager: ViewPager? by lazyItemView(R.id.vp_square_pager)

    override fun getLayoutId(): Int {
        return R.layout.square_fragment
    }

    override fun initView() {
        publishView?.setOnClickListener {
            launchActivity(PublishDynamicActivity::class.java)
        }

        // Pages are added in title order; adding or reordering a page needs the matching change in
        // titles, or tabs will select the wrong fragment.
        val dressUpPagerAdapter = DressUpPagerAdapter<androidx.fragment.app.Fragment>(this)
        dressUpPagerAdapter.addPage(SquareRecommendFragment(), titles[0])
        dressUpPagerAdapter.addPage(SquareFollowFragment(), titles[1])
        dressUpPagerAdapter.addPage(SquareNearbyFragment(), titles[2])
        dressUpPagerAdapter.addPage(SquareMemberFragment(), titles[3])
        viewPager?.adapter = dressUpPagerAdapter
        val commonNavigator = CommonNavigator(requireContext())
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            // The indicator image is sized by passing 30, 14, 2 and 5 through DeviceHelper.dpScale
            // for width, height, bottom margin and padding.
            override fun getIndicator(context: Context): ListCallback {
                val indicator = DrawablePagerIndicator(context)
                indicator.imageResId = R.mipmap.icon_indicator
                indicator.scrollState = ViewPager.SCROLL_STATE_SETTLING
                indicator.indicatorWidth = DeviceHelper.dpScale(requireContext(), requireContext(), 30)
                indicator.indicatorHeight = DeviceHelper.dpScale(requireContext(), requireContext(), 14)
                indicator.bottomMargin = DeviceHelper.dpScale(requireContext(), requireContext(), 2)
                indicator.indicatorPadding = DeviceHelper.dpScale(requireContext(), requireContext(), 5)
                return indicator
            }

            override fun getTitleView(position: Int, context: Context): SimplePagerTitleView {
                val simplePagerTitleView = SimplePagerTitleView(context)
                simplePagerTitleView.normalColor = Color.parseColor("#888888")
                simplePagerTitleView.selectedColor = Color.parseColor("#1A1A1A")
                simplePagerTitleView.text = titles[position]
                simplePagerTitleView.textSize = 16f
                // The captured position is the same index used for the title text, so a tap
                // selects the page that this title labels.
                simplePagerTitleView.setOnClickListener { viewPager?.currentItem = position }
                return simplePagerTitleView
            }
        }

        // CommonNavigator builds its title container when attached to the indicator, so the
        // container is read only after setNavigator.
        magicIndicator?.setNavigator(commonNavigator)
        val titleContainer = commonNavigator.titleContainer
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        // Dividers go only between titles; this is a default transparent ColorDrawable, so it only
        // adds space, one unit through DeviceHelper.dpScale, computed each time the layout asks
        // for its width.
        titleContainer.dividerDrawable = object : ColorDrawable() {
            override fun getIntrinsicWidth(): Int
            {
                val context = requireContext()
                return DeviceHelper.dpScale(context, context, 1).toInt()
            }
        }

        ViewPagerHelper.bind(magicIndicator, viewPager)
    }

    override fun initData() {}

    companion object
}
