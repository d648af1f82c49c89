/*
 * Hosts two pages, wealth level and anchor rank, in a ViewPager with a MagicIndicator tab strip
 * above it. The header view's background switches with the selected page. initView builds the
 * pager adapter, the titles with their underline indicator, and the binding between strip and
 * pager. initData then picks the starting page from an intent extra. Page order, title order and
 * the header choice all rely on index 0 being the wealth page and index 1 the anchor page.
 */
package com.syvonor.liveApp.ui.activity.account

import base.DressUpPagerAdapter
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import net.lucode.hackware.magicindicator.ViewPagerHelper
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.ui.fragment.account.AnchorRankFragment
import com.syvonor.liveApp.ui.fragment.account.WealthLevelFragment
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import app.callback.ListCallback
import app.util3.DeviceHelper

class LevelCenterActivity : AppActivity() {

    /**
     * These getters look the view up on each access. Their types are non-null, so a missing id
     * fails at the access instead of being skipped.
     */
    private val btnBack: ImageView get() = findViewById(R.id.btn_level_center_back)
    private val magicIndicator: MagicIndicator get() = findViewById(R.id.mi_level_center)
    val viewPager: ViewPager get() = findViewById(R.id.vp_level_center)
    private val levelCenter: View get() = findViewById(R.id.mfl_level_center)
    /**
     * Lazy, so getString runs only after the activity exists. The index order must match the
     * addFragment order below.
     */
    private val titles by lazy {
        arrayOf(getString(R.string.wealth_level_title), getString(R.string.anchor_rank_title))
    }

    override fun getLayoutId() = R.layout.activity_level_center

    override fun initView() {
        btnBack.setOnClickListener { finish() }

        // Fragments are added in the same order as titles, so adapter position n shows titles[n].
        val adapter = DressUpPagerAdapter<androidx.fragment.app.Fragment>(this)
        adapter.addFragment(WealthLevelFragment(), titles[0])
        adapter.addFragment(AnchorRankFragment(), titles[1])
        viewPager.adapter = adapter
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) = Unit
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

            override fun onPageSelected(position: Int) {
                // Position 0 gets the user header and any other position gets the anchor header;
                // with two pages that is just page 1.
                levelCenter.background = if (position == 0) ContextCompat.getDrawable(this@LevelCenterActivity, R.mipmap.bg_level_header_user)
                else ContextCompat.getDrawable(this@LevelCenterActivity, R.mipmap.bg_level_header_anchor)
            }
        })

        val navigator = CommonNavigator(this)
        navigator.adapter = object : CommonNavigatorAdapter() {
            // The tab count comes from titles, so a third page would need a title entry as well as
            // an addFragment call.
            override fun getCount() = titles.size

            override fun getIndicator(context: Context): ListCallback {
                val indicator = LinePagerIndicator(context)

                // MODE_EXACTLY draws the underline at the fixed lineWidth below, not at the width
                // of the title text.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY

                indicator.lineWidth = DeviceHelper.dpScale(this@LevelCenterActivity, this@LevelCenterActivity, 18)
                indicator.lineHeight = DeviceHelper.dpScale(this@LevelCenterActivity, this@LevelCenterActivity, 3)
                indicator.roundRadius = DeviceHelper.dpScale(this@LevelCenterActivity, this@LevelCenterActivity, 2)
                // The negative Y offset of 3 dp lifts the underline slightly upward from its
                // default spot.
                indicator.setY(DeviceHelper.dpScale(this@LevelCenterActivity, this@LevelCenterActivity, -3))
                indicator.setColors(Color.parseColor("#1A1A1A"))
                return indicator
            }

            override fun getTitleView(index: Int, context: Context): SimplePagerTitleView {
                val view = SimplePagerTitleView(context)
                view.normalColor = Color.parseColor("#888888")
                view.selectedColor = Color.parseColor("#1A1A1A")
                view.text = titles[index]
                view.textSize = 17f
                // Tapping a title switches the page, and the bound indicator follows through
                // ViewPagerHelper.
                view.setOnClickListener { viewPager.currentItem = index }
                return view
            }
        }
        magicIndicator.navigator = navigator
        navigator.titleContainer.apply {
            // A divider drawn only between titles, reporting an intrinsic width of 20 dp, leaves a
            // 20 dp transparent gap between the two tabs. The ColorDrawable has no color set.
            showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            dividerDrawable = object : ColorDrawable() {
                override fun getIntrinsicWidth(): Int = DeviceHelper.dpToPxContext(20, this@LevelCenterActivity).toInt()
            }
        }
        // Forwards the pager's scroll and selection events to the indicator so the underline and
        // title colors track swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager)
    }

    override fun initData() {
        // A missing extra gives 0, and out-of-range values are clamped: 5 becomes 1 and -1 becomes
        // 0. The literal key is the same string as EXTRA_INITIAL_TAB.
        val initialTab = intent.getIntExtra("extra_initial_tab", 0).coerceIn(0, titles.size - 1)
        viewPager.currentItem = initialTab
        // Sets the header directly so it matches the starting tab even if no page-selected
        // callback fires for that item.
        levelCenter.background = if (initialTab == 0)
            ContextCompat.getDrawable(this@LevelCenterActivity, R.mipmap.bg_level_header_user)
        else ContextCompat.getDrawable(this@LevelCenterActivity, R.mipmap.bg_level_header_anchor)
    }

    companion object {
        /**
         * Holds the same key string that initData reads as a literal.
         */
        private const val EXTRA_INITIAL_TAB = "extra_initial_tab"
    }
}
