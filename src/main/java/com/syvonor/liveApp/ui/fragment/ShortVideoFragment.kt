/*
 * Builds a short-drama home screen with a paging banner, a horizontal watch-history row, and a
 * category tab strip whose pages are one list fragment per category. initView wires the views and
 * binds the tab indicator to the pager once. initData and every pull-to-refresh call
 * loadDramaHome, which fills the banner and history and then always chains into the category
 * request. The category step rebuilds the pager adapter and navigator, finishes the refresh, and
 * reselects the tab that was current when loading began. Banner clicks resolve their target
 * through bannerItems, which always holds the last list applied.
 */
package com.syvonor.liveApp.ui.fragment

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.hjq.bar.TitleBar
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.app.AppFragment
import com.syvonor.liveApp.app.TitleBarFragment
import com.syvonor.liveApp.http.api.shortdrama.DramaHomeApi
import com.syvonor.liveApp.http.api.shortdrama.ShortDramaCategoryApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.ui.activity.drama.DramaDetailActivity
import com.syvonor.liveApp.ui.activity.drama.WatchHistoryActivity
import com.syvonor.liveApp.ui.adapter.BannerAdapter
import com.syvonor.liveApp.ui.adapter.BannerItem
import com.syvonor.liveApp.ui.adapter.HistoryShortVideoAdapter
import com.syvonor.liveApp.widget.DrawablePagerIndicator
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zhpan.bannerview.BannerViewPager
import base.DressUpPagerAdapter
import base.RecyclerAdapter
import binding.bindView
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import app.util3.DeviceHelper
import com.scwang.smart.refresh.layout.api.RefreshLayout
import net.lucode.hackware.magicindicator.ViewPagerHelper
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.callback.ListCallback

/**
 * 短視頻首頁：輪播（ZhpanBannerViewPager）、觀看歷史、分類+短劇列表
 */
class ShortVideoFragment : TitleBarFragment<AppActivity>(), OnRefreshLoadMoreListener {


    companion object {
        /** The delayed load-more end: the only posted task that takes just this page. */
        fun playCurrentVideo(fragment: ShortVideoFragment) {
            // Load-more fetches nothing; this only ends the footer animation with success, and
            // does nothing if the layout view is gone.
            fragment.refreshLayout?.finishLoadMore(true)
        }
    }

    /**
     * Read by selectTab and by the navigator's title clicks to switch pages; loadDramaHome reads
     * currentItem as the tab to restore after a reload.
     */
    val viewPager: ViewPager? by bindView(R.id.vp_home_main_pager)
    /**
     * Replaced by a new adapter every time categories are applied, never updated in place.
     */
    private var pagerAdapter: DressUpPagerAdapter<AppFragment<*>>? = null
    private lateinit var bannerAdapter: BannerAdapter
    /**
     * Assigned in setupHistoryRecyclerView; clearBannerAndHistoryUi and applyHistoryFromApi use it
     * directly, so it must be set before any home response arrives.
     */
    private lateinit var historyAdapter: HistoryShortVideoAdapter
    /**
     * Banner click positions index into this list; it is emptied whenever the banner is cleared.
     */
    private var bannerItems: List<BannerItem> = emptyList()

    private val refreshLayout: SmartRefreshLayout? by bindView(R.id.rl_status_refresh)
    private val bannerView: BannerViewPager<BannerItem>? by bindView(R.id.banner_view)
    private val historySection: View? by bindView(R.id.history_section)
    private val llHistorySeeMore: View? by bindView(R.id.ll_history_see_more)
    private val historyRecyclerView: RecyclerView? by bindView(R.id.history_recyclerview)
    private val tabView: MagicIndicator? by bindView(R.id.rv_home_main_tab)

    override fun getLayoutId(): Int {
        return R.layout.fragment_short_video
    }

    override fun initView() {
        setupBanner()
        setupHistoryRecyclerView()
        // An empty list installs a single placeholder tab, so the pager and indicator have content
        // before the first request returns.
        applyCategoriesFromList(emptyList(), 0)
        // Bound only once here; later reloads replace the navigator inside tabView, not this
        // pager-to-indicator link.
        ViewPagerHelper.bind(tabView, viewPager)
        refreshLayout?.setOnRefreshLoadMoreListener(this)
        llHistorySeeMore?.setOnClickListener { v ->
            val ctx = requireContext()
            ctx.startActivity(Intent(ctx, WatchHistoryActivity::class.java))
        }
    }

    override fun initData() {
        loadDramaHome()
    }

    override fun onHttpSuccess(result: Any?, cache: Boolean) {
        // Cached and network results go through the same single-argument path; the cache flag is
        // ignored.
        onHttpSuccess(result)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadDramaHome()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The 300 ms delay lets the load-more footer show briefly before playCurrentVideo closes
        // it.
        postDelayed({ playCurrentVideo(this) }, 300)
    }

    // ---- Banner ----
    private fun setupBanner() {
        // Without the banner view, setup stops here and no adapter or click listener is installed.
        val banner = bannerView ?: return
        bannerAdapter = BannerAdapter()
        // Registers the banner as a lifecycle observer so it receives this fragment's start,
        // pause, and destroy events.
        lifecycle.addObserver(banner)
        banner.setLifecycleRegistry(lifecycle)
        banner.setAdapter(bannerAdapter)
        // 8 shows the neighbouring pages scaled down to 0.93.
        banner.setPageStyle(8, 0.93f)
        // 15dp is the page margin, used for the pager padding and for the margin transformer.
        banner.setPageMargin(DeviceHelper.dpToPx(requireContext(), requireContext(), 15).toInt())
        val leftReveal = DeviceHelper.dpToPx(requireContext(), requireContext(), 80).toInt()
        val rightReveal = DeviceHelper.dpToPx(requireContext(), requireContext(), 80).toInt()
        // Both reveal widths are 80dp, so the order of the two arguments does not change the
        // result.
        banner.setRevealWidth(rightReveal, leftReveal)
        // The indicator container stays hidden after every data refresh.
        banner.setIndicatorVisibility(View.GONE)
        banner.setInterval(4000)

        // getOrNull makes an out-of-range position a no-op rather than a crash.
        val pageClickListener = BannerViewPager.OnPageClickListener { _, position ->
            val item = bannerItems.getOrNull(position)
            if (item != null) {
                val dramaIdStr = item?.linkValue
                val dramaTitle = item?.title
                // Link type 2 opens linkValue as a URI with ACTION_VIEW. Any failure, such as no
                // app able to handle it, is swallowed, so the click does nothing.
                if(item?.linkType == 2){
                    val linkValue = item?.linkValue
                    if (linkValue != null) {
                        try {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(linkValue)))
                        } catch (_: Exception) {}
                    }
                }else{
                    // The detail id falls back in this order: dramaId when positive, then
                    // linkValue parsed as a Long, then position + 1. Example: dramaId 0 and
                    // linkValue "57" gives "57"; dramaId 0 and linkValue "abc" at position 2 gives
                    // "3".
                    val longVal: Long = if (item.dramaId > 0L) {
                        item.dramaId
                    } else {
                        dramaIdStr?.toLongOrNull() ?: 0L
                    }
                    val idArg = if (longVal > 0L) {
                        longVal.toString()
                    } else {
                        (position + 1).toString()
                    }
                    startActivity(
                        DramaDetailActivity.start(
                            requireContext(),
                            idArg,
                            dramaTitle,
                        )
                    )
                }
            }
        }
        banner.setOnPageClickListener(pageClickListener)
    }

    // ---- History RecyclerView ----
    private fun setupHistoryRecyclerView() {
        val recyclerView = historyRecyclerView ?: return
        val ctx = requireContext()
        recyclerView.layoutManager =
            LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false)
        historyAdapter = HistoryShortVideoAdapter(requireContext())
        // The row is assumed to hold only HomeDrama items. Entries with a non-positive id ignore
        // the click; others open the detail screen with their title and total episode count.
        historyAdapter.setOnItemClickListener(RecyclerAdapter.OnItemClickListener { _, _, position ->
            val item = historyAdapter.dataList[position] as DramaHomeApi.HomeDrama
            val dramaId = item.id
            if (dramaId <= 0L) return@OnItemClickListener
            startActivity(
                DramaDetailActivity.start(
                    requireContext(),
                    dramaId.toString(),
                    item.title,
                    item.totalEpisodes,
                )
            )
        })
        // Starts empty so the row has an adapter before the home request answers.
        historyAdapter.setData(mutableListOf<DramaHomeApi.HomeDrama>())
        recyclerView.adapter = historyAdapter
    }

    private fun loadDramaHome() {
        val activity = getAttachActivity() ?: return
        // Captured before the request so the user's tab survives the full adapter rebuild in
        // applyCategoriesFromList.
        val restoreTab = viewPager?.currentItem ?: 0
        val request = app.live.request.HttpRequestImpl(activity, 1)
        request.setConfig(DramaHomeApi())
        request.request(object : HttpCallbackProxy<HttpData<DramaHomeApi.Bean>>(activity) {
            override fun onHttpSuccess(data: HttpData<DramaHomeApi.Bean>) {
                // A response arriving after the fragment is detached is dropped without touching
                // views.
                if (!isAdded) return
                val bean = data.getData()
                if (bean != null) {
                    applyBannersFromApi(bean.banners)
                    applyHistoryFromApi(bean.history)
                } else {
                    clearBannerAndHistoryUi()
                }
                // Categories are requested whether or not the home data was present.
                // requestCategories is the only place refreshLayout?.finishRefresh(true) is called, so every
                // path must reach it.
                requestCategories(restoreTab)
            }

            // Failure takes the same path as missing data: banner and history are hidden, and
            // categories are still requested.
            override fun onHttpFail(throwable: Throwable) {
                super.onHttpFail(throwable)
                if (!isAdded) return
                clearBannerAndHistoryUi()
                requestCategories(restoreTab)
            }
        })
    }

    private fun clearBannerAndHistoryUi() {
        bannerItems = emptyList()
        bannerView?.setVisibility(View.GONE)
        historySection?.setVisibility(View.GONE)
        // Clearing the adapter as well as hiding the section keeps a later non-empty response from
        // briefly showing stale rows.
        historyAdapter.setData(mutableListOf())
    }

    private fun applyBannersFromApi(raw: List<DramaHomeApi.HomeBanner>) {
        // Banners without a positive dramaId are dropped. Label names are trimmed, blanks removed,
        // and at most three joined with " · ". Example: [" Love ", "", "Revenge", "CEO", "Rich"]
        // gives "Love · Revenge · CEO". A linkType of zero or less becomes 1, and a blank
        // linkValue becomes null.
        val list = raw
            .filter { it.dramaId > 0L }
            .map { b ->
                val labels = b.labels
                    .mapNotNull { it.name?.trim() }
                    .filter { it.isNotEmpty() }
                val tags = labels.take(3).joinToString(" · ")
                BannerItem(
                    b.dramaCoverUrl,
                    b.title?.trim().orEmpty(),
                    tags,
                    b.dramaId,
                    if (b.linkType > 0) b.linkType else 1,
                    b.linkValue?.trim()?.takeIf { it.isNotEmpty() },
                )
            }
        // Stored before the view check, so click lookups always follow the newest response.
        bannerItems = list
        val banner = bannerView ?: return
        // With nothing to show, the banner is hidden and refreshData is skipped, so it keeps its
        // previous pages while hidden.
        if (bannerItems.isEmpty()) {
            banner.setVisibility(View.GONE)
            return
        }
        banner.setVisibility(View.VISIBLE)

        // Replace the adapter data, then rebuild pager and page transformers
        banner.refreshData(bannerItems)
    }

    private fun applyHistoryFromApi(raw: List<DramaHomeApi.HomeDrama>) {
        // An empty history hides the whole section and clears the adapter.
        if (raw.isEmpty()) {
            historySection?.setVisibility(View.GONE)
            historyAdapter.setData(mutableListOf<DramaHomeApi.HomeDrama>())
        } else {
            historySection?.setVisibility(View.VISIBLE)
            historyRecyclerView?.setVisibility(View.VISIBLE)
            historyAdapter.setData(raw)
        }
    }

    // ---- Categories ----
    private fun requestCategories(restoreTab: Int) {
        // Even without an activity, the refresh is finished so the pull-to-refresh header does not
        // stay open.
        val activity = getAttachActivity()
        if (activity == null) {
            refreshLayout?.finishRefresh(true)
            return
        }
        val request = app.live.request.HttpRequestImpl(activity, 1)
        request.setConfig(ShortDramaCategoryApi())
        request.request(object : HttpCallbackProxy<HttpData<ShortDramaCategoryApi.CategoryItemList>>(activity) {
            override fun onHttpSuccess(data: HttpData<ShortDramaCategoryApi.CategoryItemList>) {
                if (isAdded) {
                    // Null data counts as an empty list, which produces the single placeholder
                    // tab.
                    val list = data.getData() ?: ShortDramaCategoryApi.CategoryItemList()
                    applyCategoriesFromList(list, restoreTab)
                    refreshLayout?.finishRefresh(true)
                }
            }

            override fun onHttpFail(throwable: Throwable) {
                super.onHttpFail(throwable)
                if (isAdded) {
                    // Failure resets to one placeholder tab and selects tab 0, discarding
                    // restoreTab.
                    applyCategoriesFromList(emptyList(), 0)
                    refreshLayout?.finishRefresh(true)
                }
            }
        })
    }

    private fun applyCategoriesFromList(
        items: List<ShortDramaCategoryApi.CategoryItem>,
        restoreTab: Int,
    ) {
        // Categories are ordered by ascending sortOrder; sortedWith is stable, so equal values
        // keep server order. Each category gets a fresh ShortListFragment whose "category_id"
        // argument carries cat.id. An empty list yields one fragment with id 0 and a blank title.
        val sorted = items.sortedWith(CategoryComparator())
        val adapter = DressUpPagerAdapter<AppFragment<*>>(this)
        if (sorted.isEmpty()) {
            val fragment = ShortListFragment()
            val bundle = Bundle()
            bundle.putInt("category_id", 0)
            fragment.arguments = bundle
            adapter.addFragment(fragment, "")
        } else {
            sorted.forEach { cat ->
                val f = ShortListFragment()
                val bundle = Bundle()
                bundle.putInt("category_id", cat.id)
                f.arguments = bundle
                adapter.addFragment(
                    f,
                    (cat.name?.trim()).orEmpty(),
                )
            }
        }
        pagerAdapter = adapter
        viewPager?.setAdapter(pagerAdapter)
        val titles =
            if (sorted.isEmpty()) {
                arrayOf("")
            } else {
                // Titles come from the same sorted list, so indicator index i always matches pager
                // page i.
                sorted.map { (it.name?.trim()).orEmpty() }.toTypedArray()
            }
        setupCategoryIndicator(titles)
        // The fallback of 1 makes last 0 when the adapter has no fragment list. Example:
        // restoreTab 5 with three categories is clamped to 2, and -1 becomes 0.
        val last = (pagerAdapter?.fragments?.size ?: 1) - 1
        val safeTab = restoreTab.coerceIn(0, if (last < 0) 0 else last)
        // Posted so the selection runs after the pager has taken the new adapter; no page
        // animation is used.
        viewPager?.post { selectTab(safeTab) }
    }

    fun selectTab(position: Int) {
        viewPager?.setCurrentItem(position, false)
    }

    private class CategoryComparator : Comparator<ShortDramaCategoryApi.CategoryItem> {
        override fun compare(o1: ShortDramaCategoryApi.CategoryItem, o2: ShortDramaCategoryApi.CategoryItem): Int {
            // Orders categories by ascending sortOrder alone; no other field breaks ties.
            return compareValues(o1.sortOrder, o2.sortOrder)
        }
    }

    private class CategoryNavigatorAdapter(
        private val categoryTitles: Array<String>,
        private val fragment: ShortVideoFragment,
    ) : net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {

        /**
         * One title per entry in categoryTitles, which also matches the pager's page count.
         */
        override fun getCount(): Int = categoryTitles.size

        override fun getIndicator(context: Context): ListCallback {
            // An image indicator whose sizes are given in dp and converted to pixels through the
            // owning fragment's context.
            return DrawablePagerIndicator(context).apply {
                imageResId = R.mipmap.icon_indicator
                scrollState = 2
                indicatorWidth = DeviceHelper.dpToPx(fragment.requireContext(), fragment.requireContext(), 30)
                indicatorHeight = DeviceHelper.dpToPx(fragment.requireContext(), fragment.requireContext(), 14)
                bottomMargin = DeviceHelper.dpToPx(fragment.requireContext(), fragment.requireContext(), 2)
                indicatorPadding = DeviceHelper.dpToPx(fragment.requireContext(), fragment.requireContext(), 5)
            }
        }

        /**
         * Each title shows categoryTitles[index] at 14sp, and a tap jumps straight to that page
         * without animation.
         */
        override fun getTitleView(index: Int, context: Context): SimplePagerTitleView {
            return SimplePagerTitleView(context).apply {
                c = androidx.core.content.ContextCompat.getColor(fragment.requireContext(), R.color.black60)
                b = androidx.core.content.ContextCompat.getColor(fragment.requireContext(), R.color.black)
                text = categoryTitles[index]
                textSize = 14f
                setOnClickListener {
                    fragment.viewPager?.setCurrentItem(index, false)
                }
            }
        }
    }

    private fun setupCategoryIndicator(categoryTitles: Array<String>) {
        // Each call builds a new navigator and replaces the one inside tabView.
        val commonNavigator = CommonNavigator(requireContext())
        commonNavigator.adapter = CategoryNavigatorAdapter(categoryTitles, this@ShortVideoFragment)
        tabView?.setNavigator(commonNavigator)
        val titleContainer: LinearLayout = commonNavigator.getTitleContainer()
        // SHOW_DIVIDER_MIDDLE puts the divider only between titles. The drawable's intrinsic width
        // of 10dp acts as the gap between them.
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        titleContainer.dividerDrawable = object : ColorDrawable() {
            override fun getIntrinsicWidth(): Int = DeviceHelper.dpToPx(requireContext(), requireContext(), 10).toInt()
        }
    }

    /**
     * The title bar's left, title, and right clicks are intentionally no-ops here.
     */
    override fun onLeftClick(titleBar: TitleBar) {}
    override fun onTitleClick(titleBar: TitleBar) {}
    override fun onRightClick(titleBar: TitleBar) {}
}
