/*
 * Shows live categories as tabs above a swipeable pager, with one list page per category and a
 * leading "all" page. initView attaches an empty adapter. initData then requests the category
 * list, and on success the sorted, named categories go to setupViewPagerAndTabs, which rebuilds
 * the adapter and then binds the tab strip. Tab titles and pages come from the same list, so tab i
 * always selects page i. Network callbacks check isAdded before using the context, since a reply
 * can arrive after the fragment is detached.
 */
package com.syvonor.liveApp.ui.fragment

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import app.callback.ListCallback
import app.compare.ComparableUtils
import app.live.request.HttpRequestImpl
import app.ui.action.ToastUtils
import util.dpScale
import binding.lazyItemView
import com.hjq.bar.TitleBar
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.app.AppFragment
import com.syvonor.liveApp.app.TitleBarFragment
import com.syvonor.liveApp.http.api.live.LiveCategoriesApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.ui.activity.account.ViewPagerPageClickListener
import com.syvonor.liveApp.widget.DrawablePagerIndicator
import androidx.core.content.ContextCompat
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import base.DressUpPagerAdapter
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import net.lucode.hackware.magicindicator.ViewPagerHelper

class LiveFragment : TitleBarFragment<AppActivity?>() {
    /**
     * Null until initView runs, then replaced on each setupViewPagerAndTabs call.
     */
    private var pagerAdapter: DressUpPagerAdapter<AppFragment<*>?>? = null
    /**
     * Both views are nullable lookups, and code that needs the pager returns early when it is
     * missing.
     */
    private val viewPager: ViewPager? by lazyItemView(R.id.vp_home_main_pager)
    private val tabView: MagicIndicator? by lazyItemView(R.id.rv_home_main_tab)

    override fun getLayoutId(): Int {
        return R.layout.fragment_live
    }

    override fun initView() {
        pagerAdapter = DressUpPagerAdapter<AppFragment<*>?>(this)
        viewPager?.setAdapter(pagerAdapter)
    }

    override fun initData() {
        loadLiveCategories()
    }

    override fun onLeftClick(titleBar: TitleBar?) {
    }

    override fun onTitleClick(titleBar: TitleBar?) {
    }

    override fun onRightClick(titleBar: TitleBar?) {
    }

    /**
     * Called after the new adapter is set, so each title index matches a page built from the same
     * list.
     */
    private fun bindMagicIndicator(categoryNames: Array<String>) {
        val viewPager = this.viewPager ?: return
        val commonNavigator = CommonNavigator(requireContext())
        commonNavigator.setAdapter(CategoryNavigatorAdapter(categoryNames, this, viewPager))
        tabView?.setNavigator(commonNavigator)
        // Only the intrinsic width is overridden, so the 10dp width becomes the gap;
        // SHOW_DIVIDER_MIDDLE places it between titles, never before the first or after the last.
        commonNavigator.titleContainer.dividerDrawable = object : ColorDrawable() {
            override fun getIntrinsicWidth(): Int {
                return dpScale(requireContext(), requireContext(), 10).toInt()
            }
        }
        commonNavigator.titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        // Keeps the selected tab and its scroll position in step with pager page changes.
        ViewPagerHelper.bind(tabView, this.viewPager)
    }

    /**
     * Without an attached activity no request is made, and the empty adapter from initView stays
     * in place.
     */
    private fun loadLiveCategories() {
        val activity = this.attachActivity
        if (activity == null) {
            return
        }
        HttpRequestImpl(activity, 1).apply {
            setConfig(LiveCategoriesApi())
            request(object : HttpCallbackProxy<HttpData<LiveCategoriesApi.CategoryList>>(activity) {
                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    // The parent handler has already run; only the toast is skipped once the
                    // fragment is no longer added.
                    if (!isAdded) {
                        return
                    }
                    // The fixed fallback text is shown when the exception carries no message.
                    ToastUtils.show(throwable.message?: "分类加载失败")
                }

                override fun onHttpSuccess(data: HttpData<LiveCategoriesApi.CategoryList>) {
                    // setupViewPagerAndTabs calls getString and requireContext, which throw when
                    // the fragment is detached, so replies that arrive then are dropped.
                    if (!isAdded) {
                        return
                    }
                    // A null payload becomes an empty list, which still yields the single "all"
                    // tab.
                    val list = data.data?: emptyList<LiveCategoriesApi.CategoryItem>()
                    // 按 sortOrder 排序分类列表，名称为空的分类不显示
                    val comparator: Comparator<LiveCategoriesApi.CategoryItem> = CategoryComparator()
                    // sortedWith is stable, so equal sortOrder values keep the server's order;
                    // only empty names are dropped, not whitespace ones. Example: (id 5, order 2,
                    // "B"), (id 3, order 1, ""), (id 7, order 0, "A") gives [(7,"A"), (5,"B")].
                    val categories = list.sortedWith(comparator) .mapNotNull {
                        dto -> dto.getName().takeIf { it.isNotEmpty() }?.let { dto.getId() to it }
                    } // 分类
                    setupViewPagerAndTabs(categories)
                }
            })
        }
    }

    /**
     * Builds one LiveListFragment per tab and passes its id under "category_id"; with categories
     * [(7,"A"), (5,"B")] the pages carry ids 0, 7, 5 in that order.
     */
    internal fun setupViewPagerAndTabs(categories: List<Pair<Int, String>>) {
        // “全部”页：categoryId = 0
        val categoryTabs = listOf(0 to getString(R.string.live_category_all)) + categories

        // A new adapter is built on each call, so the pages come only from this list and not from
        // the adapter set in initView or by an earlier load.
        pagerAdapter = DressUpPagerAdapter<AppFragment<*>?>(this)
         for (pair in categoryTabs) {
            val id = pair.first
            val name = pair.second
            val fragment = LiveListFragment()
            fragment.arguments = Bundle().apply {
                putInt("category_id", id)
            }
            pagerAdapter!!.addFragment(
                fragment,
                name
            )
        }

        viewPager?.setAdapter(pagerAdapter)
        bindMagicIndicator(categoryTabs.map { it.second }.toTypedArray())
    }

    companion object

    /**
     * Supplies the tab strip: one title per name, in order, each switching the pager to its own
     * index when tapped, plus one image indicator.
     */
    class CategoryNavigatorAdapter(
        private val titles: Array<String>,
        private val fragment: LiveFragment,
        private val pager: ViewPager
    ) : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return titles.size
        }

        /**
         * The image is 30dp by 14dp, with a 2dp bottom margin and 5dp padding; each size uses
         * requireContext, so the fragment must be attached when this runs.
         */
        override fun getIndicator(context: Context): ListCallback {
            return DrawablePagerIndicator(context).run {
                this.imageResId = R.mipmap.icon_indicator
                this.scrollState = 2
                this.indicatorWidth =
                    dpScale(fragment.requireContext(), fragment.requireContext(), 30)
                this.indicatorHeight =
                    dpScale(fragment.requireContext(), fragment.requireContext(), 14)
                this.bottomMargin =
                    dpScale(fragment.requireContext(), fragment.requireContext(), 2)
                this.indicatorPadding =
                    dpScale(fragment.requireContext(), fragment.requireContext(), 5)
                this
            }
        }

        /**
         * index runs from 0 to getCount() - 1 and so always indexes titles; the text size is 14sp.
         */
        override fun getTitleView(index: Int, context: Context): SimplePagerTitleView {
            val view = SimplePagerTitleView(context)
            view.c = ContextCompat.getColor(fragment.requireContext(), R.color.black60)
            view.b = ContextCompat.getColor(fragment.requireContext(), R.color.black)
            view.text = titles[index]
            view.textSize = 14f
            view.setOnClickListener(ViewPagerPageClickListener(pager, index, 2))
            return view
        }
    }

    /**
     * Compares only sortOrder through compareNullSafe; items that compare equal keep their input
     * order because sortedWith is stable.
     */
    private class CategoryComparator : Comparator<LiveCategoriesApi.CategoryItem> {
        override fun compare(o1: LiveCategoriesApi.CategoryItem, o2: LiveCategoriesApi.CategoryItem): Int {
            return ComparableUtils.compareNullSafe(
                o1.getSortOrder(),
                o2.getSortOrder()
            )
        }
    }
}
