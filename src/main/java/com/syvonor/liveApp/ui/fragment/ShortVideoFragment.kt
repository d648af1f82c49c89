package com.syvonor.liveApp.ui.fragment

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.c_2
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
import com.zhpan.bannerview.provider.ScrollDurationManger
import com.zhpan.indicator.IndicatorView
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
            fragment.refreshLayout?.finishLoadMore(true)
        }
    }

    val viewPager: ViewPager? by bindView(R.id.vp_home_main_pager)
    private var pagerAdapter: DressUpPagerAdapter<AppFragment<*>>? = null
    private lateinit var bannerAdapter: BannerAdapter
    private lateinit var historyAdapter: HistoryShortVideoAdapter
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
        // A single placeholder tab is installed so the pager has an adapter before any network
        // result.
        applyCategoriesFromList(emptyList(), 0)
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
        onHttpSuccess(result)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadDramaHome()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Load-more fetches nothing; i(true) is called on the refresh layout after 300 ms.
        postDelayed({ playCurrentVideo(this) }, 300)
    }

    // ---- Banner ----
    private fun setupBanner() {
        val banner = bannerView ?: return
        bannerAdapter = BannerAdapter()
        lifecycle.addObserver(banner)
        banner.n = lifecycle
        banner.j = bannerAdapter
        // 8 selects the b(pageScale, false) branch at 375, using the 0.93 scale set on the next
        // line.
        banner.h.a().h = 8
        banner.h.a().i = 0.93f
        // 15dp is read back as the page margin for the padding at 351 and for the margin
        // transformer at 368.
        banner.h.a.e = DeviceHelper.dpToPx(requireContext(), requireContext(), 15).toInt()
        val leftReveal = DeviceHelper.dpToPx(requireContext(), requireContext(), 80).toInt()
        val rightReveal = DeviceHelper.dpToPx(requireContext(), requireContext(), 80).toInt()
        banner.h.a().f = rightReveal
        banner.h.a().g = leftReveal
        // This value is applied as the indicator container's visibility at 253, so the indicator
        // stays hidden after every data refresh.
        banner.h.a().j = View.GONE
        banner.f.setVisibility(View.GONE)
        banner.h.a().a = 4000

        val pageClickListener = BannerViewPager.OnPageClickListener { _, position ->
            val item = bannerItems.getOrNull(position)
            if (item != null) {
                val dramaIdStr = item?.linkValue
                val dramaTitle = item?.title
                if(item?.linkType == 2){
                    val linkValue = item?.linkValue
                    if (linkValue != null) {
                        try {
                            // The exception is swallowed, e.g. when no app can handle the URI, so
                            // the tap does nothing.
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(linkValue)))
                        } catch (_: Exception) {}
                    }
                }else{
                    // Falls back to parsing linkValue when dramaId is not positive, and then to
                    // position + 1. Items from applyBannersFromApi always have dramaId > 0.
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
        val adapter = banner.j
        if (adapter != null) {
            adapter.d = com.google.gson.internal.a_2(5, banner, pageClickListener)
        }
    }

    // ---- History RecyclerView ----
    private fun setupHistoryRecyclerView() {
        val recyclerView = historyRecyclerView ?: return
        val ctx = requireContext()
        recyclerView.layoutManager =
            LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false)
        historyAdapter = HistoryShortVideoAdapter(requireContext())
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
        historyAdapter.setData(mutableListOf<DramaHomeApi.HomeDrama>())
        recyclerView.adapter = historyAdapter
    }

    private fun loadDramaHome() {
        val activity = getAttachActivity() ?: return
        // The current tab is captured before the request because applyCategoriesFromList installs
        // a new pager adapter. It is passed through both the success and failure paths.
        val restoreTab = viewPager?.currentItem ?: 0
        val request = app.live.request.HttpRequestImpl(activity, 1)
        request.c(DramaHomeApi())
        request.i(object : HttpCallbackProxy<HttpData<DramaHomeApi.Bean>>(activity) {
            override fun onHttpSuccess(data: HttpData<DramaHomeApi.Bean>) {
                // The callback can arrive after the fragment is detached. requireContext() and the
                // views would then be unusable.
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
        historyAdapter.setData(mutableListOf())
    }

    private fun applyBannersFromApi(raw: List<DramaHomeApi.HomeBanner>) {
        // Banners without a positive dramaId are dropped, whatever their linkType. A linkType of 0
        // or below becomes 1.
        val list = raw
            .filter { it.dramaId > 0L }
            .map { b ->
                val labels = b.labels
                    .mapNotNull { it.name?.trim() }
                    .filter { it.isNotEmpty() }
                // At most three non-blank labels are kept, e.g. ["A","B","C","D"] → "A · B · C".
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
        bannerItems = list
        val banner = bannerView ?: return
        // An empty list hides the banner and leaves the pager configuration untouched.
        if (bannerItems.isEmpty()) {
            banner.setVisibility(View.GONE)
            return
        }
        banner.setVisibility(View.VISIBLE)

        // Replace the adapter data, then rebuild indicator, pager and page transformers
        val adapter = banner.j ?: throw NullPointerException("You must set adapter for BannerViewPager")
        val adapterData = adapter.b
        val oldSize = adapterData.size
        adapterData.clear()
        // The old range is notified before addAll so the adapter never reports positions beyond
        // the list it currently holds.
        adapter.notifyItemRangeChanged(0, oldSize)
        adapterData.addAll(bannerItems)
        adapter.notifyItemRangeChanged(0, adapterData.size)

        val data = banner.j.b ?: return
        val options = banner.h.a()
        banner.f.setVisibility(options.j)
        val indicatorOptions = options.m
        indicatorOptions.j = 0
        indicatorOptions.k = 0f
        if (banner.c) {
            banner.f.removeAllViews()
        } else if (banner.e == null) {
            val indicatorView = IndicatorView(banner.context, null, 0)
            je.a_2(indicatorView)
            val defaultOptions = le.a_2()
            indicatorView.b = defaultOptions
            indicatorView.c = androidx.lifecycle.b_2(defaultOptions)
            banner.e = indicatorView
        }
        if (banner.e.parent == null) {
            banner.f.removeAllViews()
            banner.f.addView(banner.e)
            val marginParams = banner.e.layoutParams as ViewGroup.MarginLayoutParams
            // 10dp rounded to px; at density 3 this is (30 + 0.5).toInt() = 30.
            val margin = (10.0f * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
            marginParams.setMargins(margin, margin, margin, margin)
            val relativeParams = banner.e.layoutParams as RelativeLayout.LayoutParams
            when (banner.h.a().d) {
                0 -> relativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
                2 -> relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                4 -> relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            }
        }
        val currentIndicator = banner.e
        currentIndicator.b = indicatorOptions
        currentIndicator.c.k(indicatorOptions)
        // The indicator page count follows the number of banner items.
        indicatorOptions.c = data.size
        val refreshedIndicator = banner.e
        refreshedIndicator.c = androidx.lifecycle.b_2(refreshedIndicator.b)
        refreshedIndicator.requestLayout()
        refreshedIndicator.invalidate()

        val pageChangeCallback = banner.o
        if (banner.j == null) {
            throw NullPointerException("You must set adapter for BannerViewPager")
        }
        val bannerOptions = banner.h.a()
        val scrollDuration = bannerOptions.k
        if (scrollDuration != 0) {
            val pager = banner.g
            // swap in a layout manager with a custom scroll duration
            try {
                val recyclerView = pager.getChildAt(0) as RecyclerView
                recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                if (layoutManager != null) {
                    val durationManager = ScrollDurationManger(pager, scrollDuration, layoutManager)
                    recyclerView.layoutManager = durationManager
                    // Assigning a new layout manager detaches the previous one from the
                    // RecyclerView, which clears its mRecyclerView. The field is written back
                    // because that previous manager is passed into ScrollDurationManger and stays
                    // in use.
                    val recyclerViewField = RecyclerView.LayoutManager::class.java.getDeclaredField("mRecyclerView")
                    recyclerViewField.isAccessible = true
                    recyclerViewField.set(layoutManager, recyclerView)
                    val layoutManagerField = ViewPager2::class.java.getDeclaredField("h")
                    layoutManagerField.isAccessible = true
                    layoutManagerField.set(pager, durationManager)
                    val firstHolderField = ViewPager2::class.java.getDeclaredField("p")
                    firstHolderField.isAccessible = true
                    val firstHolder = firstHolderField.get(pager)
                    if (firstHolder != null) {
                        val holderLayoutField = firstHolder.javaClass.getDeclaredField("mLayoutManager")
                        holderLayoutField.isAccessible = true
                        holderLayoutField.set(firstHolder, durationManager)
                    }
                    val secondHolderField = ViewPager2::class.java.getDeclaredField("m")
                    secondHolderField.isAccessible = true
                    val secondHolder = secondHolderField.get(pager)
                    if (secondHolder != null) {
                        val holderLayoutField = secondHolder.javaClass.getDeclaredField("mLayoutManager")
                        holderLayoutField.isAccessible = true
                        holderLayoutField.set(secondHolder, durationManager)
                    }
                }
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        }
        banner.b = 0
        val bannerPagerAdapter = banner.j
        bannerPagerAdapter.c = bannerOptions.b
        banner.g.adapter = bannerPagerAdapter
        if (banner.a()) {
            // Starts on a multiple of the item count near 5000, so the start index is 0 modulo the
            // size. For example, 3 items give 5000 - 2 = 4998. data.size is never zero here,
            // because an empty banner list returns at 236 and data is the same list just filled at
            // 248.
            banner.g.setCurrentItem(5000 - 5000 % data.size, false)
        }
        banner.g.i(pageChangeCallback)
        banner.g.c(pageChangeCallback)
        val pager = banner.g
        pager.h.setOrientation(0)
        pager.u.a()
        banner.g.h(-1)
        val rightReveal = bannerOptions.f
        val leftReveal = bannerOptions.g
        // Each side's padding is page margin plus reveal, clamped at 0. With 15dp + 80dp at
        // density 2, that is 30 + 160 = 190px per side. clipToPadding=false lets the neighbouring
        // pages draw inside that padding.
        if (leftReveal != -1000 || rightReveal != -1000) {
            val recyclerView = banner.g.getChildAt(0) as RecyclerView
            val pageMargin = bannerOptions.e
            val rightPadding = rightReveal + pageMargin
            val leftPadding = pageMargin + leftReveal
            recyclerView.setPadding(
                if (leftPadding < 0) 0 else leftPadding,
                0,
                if (rightPadding < 0) 0 else rightPadding,
                0,
            )
            recyclerView.clipToPadding = false
        }
        val bannerManager = banner.h
        val compositeTransformer = bannerManager.c
        val oldMarginTransformer = bannerManager.d
        // The previous margin transformer is removed first; otherwise every refresh would add
        // another one to the composite.
        if (oldMarginTransformer != null) {
            compositeTransformer.a.remove(oldMarginTransformer)
        }
        val marginTransformer = c_2(bannerManager.a.e)
        bannerManager.d = marginTransformer
        compositeTransformer.a.add(marginTransformer)
        val pageStyle = bannerOptions.h
        val pageScale = banner.h.a().i
        if (pageStyle == 4) {
            banner.h.b(pageScale, true)
        } else if (pageStyle == 8) {
            banner.h.b(pageScale, false)
        }
        banner.d()
        val roundCorner = banner.h.a().l
        // The outline is clipped only for a positive corner value. With 0, the previous outline
        // settings stay as they are.
        if (roundCorner > 0) {
            banner.clipToOutline = true
            banner.outlineProvider = ge.a_2(roundCorner)
        }
    }

    private fun applyHistoryFromApi(raw: List<DramaHomeApi.HomeDrama>) {
        // An empty history hides the whole section and also clears stale items from a previous
        // load.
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
        val activity = getAttachActivity()
        if (activity == null) {
            // r(true) is still called so the refresh never stays pending when there is no
            // activity.
            refreshLayout?.finishRefresh(true)
            return
        }
        val request = app.live.request.HttpRequestImpl(activity, 1)
        request.c(ShortDramaCategoryApi())
        request.i(object : HttpCallbackProxy<HttpData<ShortDramaCategoryApi.CategoryItemList>>(activity) {
            override fun onHttpSuccess(data: HttpData<ShortDramaCategoryApi.CategoryItemList>) {
                if (isAdded) {
                    // Null data is treated as an empty list, which yields the placeholder tab.
                    val list = data.getData() ?: ShortDramaCategoryApi.CategoryItemList()
                    applyCategoriesFromList(list, restoreTab)
                    refreshLayout?.finishRefresh(true)
                }
            }

            override fun onHttpFail(throwable: Throwable) {
                super.onHttpFail(throwable)
                if (isAdded) {
                    // On failure, the tab list collapses to the single placeholder, and the
                    // selection resets to 0 instead of restoreTab.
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
        val sorted = items.sortedWith(CategoryComparator())
        val adapter = DressUpPagerAdapter<AppFragment<*>>(this)
        // With no categories, one untitled tab is shown with category_id 0.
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
        // Each load replaces every category fragment with new instances carrying fresh category_id
        // arguments.
        viewPager?.setAdapter(pagerAdapter)
        val titles =
            if (sorted.isEmpty()) {
                arrayOf("")
            } else {
                sorted.map { (it.name?.trim()).orEmpty() }.toTypedArray()
            }
        setupCategoryIndicator(titles)
        ViewPagerHelper.bind(tabView, viewPager)
        // The saved tab is clamped to the new tab count. For example, restoreTab 5 with 3
        // fragments gives 2. If fragments is null, last is 0.
        val last = (pagerAdapter?.fragments?.size ?: 1) - 1
        val safeTab = restoreTab.coerceIn(0, if (last < 0) 0 else last)
        // Posted rather than set immediately, so it runs after the current adapter and indicator
        // setup has been handled.
        viewPager?.post { viewPager?.setCurrentItem(safeTab, false) }
    }

    /**
     * Ascending sortOrder. sortedWith is stable, so equal values keep the server's order.
     */
    private class CategoryComparator : Comparator<ShortDramaCategoryApi.CategoryItem> {
        override fun compare(o1: ShortDramaCategoryApi.CategoryItem, o2: ShortDramaCategoryApi.CategoryItem): Int {
            return compareValues(o1.sortOrder, o2.sortOrder)
        }
    }

    private class CategoryNavigatorAdapter(
        private val categoryTitles: Array<String>,
        private val fragment: ShortVideoFragment,
    ) : net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {

        override fun c(): Int = categoryTitles.size

        override fun d(context: Context): ListCallback {
            return DrawablePagerIndicator(context).apply {
                setImageResId(R.mipmap.icon_indicator)
                setScrollState(2)
                indicatorWidth = DeviceHelper.dpToPx(fragment.requireContext(), fragment.requireContext(), 30)
                indicatorHeight = DeviceHelper.dpToPx(fragment.requireContext(), fragment.requireContext(), 14)
                setBottomMargin(DeviceHelper.dpToPx(fragment.requireContext(), fragment.requireContext(), 2))
                setIndicatorPadding(DeviceHelper.dpToPx(fragment.requireContext(), fragment.requireContext(), 5))
            }
        }

        override fun e(index: Int, context: Context): SimplePagerTitleView {
            return SimplePagerTitleView(context).apply {
                c = androidx.core.content.ContextCompat.getColor(fragment.requireContext(), R.color.black60)
                b = androidx.core.content.ContextCompat.getColor(fragment.requireContext(), R.color.black)
                text = categoryTitles[index]
                textSize = 14f
                setOnClickListener {
                    // A tab tap switches pages without the scroll animation.
                    fragment.viewPager?.setCurrentItem(index, false)
                }
            }
        }
    }

    private fun setupCategoryIndicator(categoryTitles: Array<String>) {
        val commonNavigator = CommonNavigator(requireContext())
        commonNavigator.adapter = CategoryNavigatorAdapter(categoryTitles, this@ShortVideoFragment)
        tabView?.setNavigator(commonNavigator)
        val titleContainer: LinearLayout = commonNavigator.getTitleContainer()
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        titleContainer.dividerDrawable = object : ColorDrawable() {
            // The divider has no colour; its intrinsic width makes it a 10dp gap between titles.
            override fun getIntrinsicWidth(): Int = DeviceHelper.dpToPx(requireContext(), requireContext(), 10).toInt()
        }
    }

    override fun onLeftClick(titleBar: TitleBar) {}
    override fun onTitleClick(titleBar: TitleBar) {}
    override fun onRightClick(titleBar: TitleBar) {}
}
