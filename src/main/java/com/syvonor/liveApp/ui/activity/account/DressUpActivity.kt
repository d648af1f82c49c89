/*
 * Shows the cached user's name, ID and avatar above a two-page ViewPager, with a MagicIndicator
 * title strip switching between the pages. Both pages are DressUpTabFragment instances, one for
 * the shop and one for the backpack, told apart only by the mode argument. initData fills the
 * header from UserInfoCache and uses fallback text or the launcher icon when a value is missing.
 * initView builds the pager adapter and a navigator whose titles come from outerTitles, then binds
 * the indicator to the pager so swipes and taps stay in step.
 */
package com.syvonor.liveApp.ui.activity.account

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import binding.lazyActivityView
import com.bumptech.glide.Glide
import com.hjq.bar.TitleBar
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.manager.UserInfoCache
import com.syvonor.liveApp.ui.adapter.DressUpAdapter.DressUpMode
import com.syvonor.liveApp.ui.fragment.dressup.DressUpTabFragment
import com.makeramen.roundedimageview.RoundedImageView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import base.DressUpPagerAdapter

/** 装扮商城 + 我的背包 */
class DressUpActivity : AppActivity() {
    companion object {}

    private val outerIndicator by lazyActivityView<MagicIndicator>(R.id.mi_dressup_outer_tab)
    val outerPager by lazyActivityView<ViewPager>(R.id.vp_dressup_outer_pager)
    private val ivAvatar by lazyActivityView<RoundedImageView>(R.id.iv_dressup_avatar)
    private val tvName by lazyActivityView<TextView>(R.id.tv_dressup_name)
    private val tvId by lazyActivityView<TextView>(R.id.tv_dressup_id)

    /**
     * Index order must match the order in which fragments are added in initView, because title
     * clicks select the pager page with the same index.
     */
    private val outerTitles = arrayOf("装扮商城", "我的背包")

    override fun getLayoutId(): Int = R.layout.activity_dressup

    override fun initData() {
        val userInfo = UserInfoCache.loadUserInfo()
        // A null, empty or whitespace-only nickname shows "未登录用户".
        val nickname =
            userInfo?.nickname?.trim().orEmpty().ifBlank { "未登录用户" }
        // With no cached user the header reads "ID：0".
        val userId = userInfo?.id ?: 0

        tvName?.text = nickname
        tvId?.text = "ID：$userId"

        val avatarUrl = userInfo?.avatar?.trim().orEmpty()
        // An empty avatar URL skips Glide and sets the launcher icon directly.
        if (avatarUrl.isNotEmpty()) {
            ivAvatar?.let {
                // The launcher icon stands in while the image loads and stays if loading fails.
                Glide.with(this)
                    .load(avatarUrl)
                    .placeholder(R.mipmap.launcher_ic)
                    .error(R.mipmap.launcher_ic)
                    .into(it)
            }
        } else {
            ivAvatar?.setImageResource(R.mipmap.launcher_ic)
        }
    }

    override fun initView() {
        val outerAdapter = DressUpPagerAdapter<DressUpTabFragment>(this).apply {
            addFragment(
                DressUpTabFragment().apply {
                    // The mode is passed as the DressUpMode ordinal under the key "mode", so its
                    // meaning depends on the enum's declaration order.
                    arguments = Bundle().apply { putInt("mode", DressUpMode.SHOP.ordinal) }
                },
                outerTitles[0]
            )
            addFragment(
                DressUpTabFragment().apply {
                    arguments = Bundle().apply { putInt("mode", DressUpMode.BACKPACK.ordinal) }
                },
                outerTitles[1]
            )
        }
        outerPager?.adapter = outerAdapter

        val categoryNavigator = CommonNavigator(this)
        categoryNavigator.h = true
        categoryNavigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int = outerTitles.size
            // Returning null draws no indicator shape under the titles.
            override fun getIndicator(context: Context) = null
            override fun getTitleView(index: Int, context: Context): SimplePagerTitleView =
                SimplePagerTitleView(context).apply {
                    c = Color.parseColor("#666666")
                    b = Color.parseColor("#000000")
                    text = outerTitles[index]
                    textSize = 17f
                    // Tapping a title moves the pager to the page with the same index.
                    setOnClickListener { outerPager?.currentItem = index }
                }
        })
        outerIndicator?.navigator = categoryNavigator
        // Forwards the pager's page and scroll events to the indicator, so the highlighted title
        // follows swipes.
        ViewPagerHelper.bind(outerIndicator, outerPager)
    }
}
