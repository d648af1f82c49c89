/*
 * Shows the watch history as a three-column grid that loads 21 rows per page, and handleItemClick
 * opens SeriesPlayerActivity for a row with a positive dramaId. onRefresh, onLoadMore and
 * loadHistory share the page counter: the listeners set it before each request, and a failed
 * load-more steps it back. Each response row goes through mapBrief. A refresh replaces the adapter
 * data. A load-more appends to it and uses the page size and total to decide whether more can
 * load.
 */
package com.syvonor.liveApp.ui.activity.drama

import android.view.View
import app.ui.dispatch.DispatchCallback
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.live.request.HttpRequestImpl
import app.media.GridSpacingDecoration
import app.ui.action.ToastUtils
import app.util3.DeviceHelper
import binding.lazyActivityView
import com.hjq.bar.TitleBar
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.shortdrama.ShortDramaHistoryApi
import com.syvonor.liveApp.http.api.shortdrama.ShortDramaListApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.ui.adapter.WatchHistoryGridAdapter
import com.syvonor.liveApp.ui.adapter.WatchHistoryGridItem
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 观看历史页：分页拉取 [ShortDramaHistoryApi]，3 列网格展示。
 *
 * - 下拉刷新 / 上拉加载更多，每页 21 条，按本页条数与 total 判定是否还可加载更多
 * - 空态使用 empty_watch_history 布局
 * - 点击条目跳转到 [SeriesPlayerActivity]
 */
class WatchHistoryActivity : AppActivity(), OnRefreshLoadMoreListener {

    companion object {
        /** A tap on a row of the list (DispatchCallback kind 12). */
        @JvmStatic
        fun handleItemClick(activity: WatchHistoryActivity, recyclerView: RecyclerView, itemView: View, position: Int) = with(activity) {
            val item = adapter.items[position]
            // Only a positive dramaId opens the player, and a zero or negative id makes the tap do
            // nothing.
            val dramaId = item.dramaId.takeIf { it > 0 }?.toString()
            if (dramaId != null) {
                this.startActivity(
                    SeriesPlayerActivity.createIntent(
                        this,
                        dramaId,
                        0,
                        item.coverUrl,
                        item.title,
                        null
                    )
                )
            }
        }
    }

    /**
     * Both views are declared nullable and are used only through safe calls.
     */
    private val refreshLayout: SmartRefreshLayout? by lazyActivityView(R.id.srl_watch_history)
    private val recyclerView: RecyclerView? by lazyActivityView(R.id.rv_watch_history)
    private val adapter: WatchHistoryGridAdapter by lazy { WatchHistoryGridAdapter(this) }

    /**
     * One-based page for the next request. onRefresh sets it to 1, and onLoadMore advances it
     * before loading.
     */
    private var page = 1
    /**
     * Also the size of a full page: a load-more page shorter than this ends loading.
     */
    private val pageSize = 21

    override fun getLayoutId(): Int = R.layout.activity_watch_history

    override fun initView() {
        setTitle(R.string.watch_history_title)

        // 空态布局
        adapter.setEmptyLayout(R.layout.empty_watch_history)

        // 点击跳转到播放页
        adapter.setOnItemClickListener(DispatchCallback(this, 12))

        recyclerView?.run {
            layoutManager = GridLayoutManager(this@WatchHistoryActivity, 3)
            // Gap between cells, taken from DeviceHelper.dpScale for 10 and cut to Int.
            val spacing = DeviceHelper.dpScale(this@WatchHistoryActivity, this@WatchHistoryActivity, 10).toInt()
            // Adding the decoration only when none is present keeps the gaps from growing if
            // initView runs more than once.
            if (getItemDecorationCount() == 0) {
                addItemDecoration(GridSpacingDecoration(spacing))
            }
            adapter = this@WatchHistoryActivity.adapter
            // The listener is set inside this block, so it is registered only when the list view
            // is found.
            refreshLayout?.setOnRefreshLoadMoreListener(this@WatchHistoryActivity)
        }
    }

    override fun initData() {
        // The first load asks for page 1 as a refresh, so its rows replace the adapter data.
        loadHistory(true)
    }

    private fun loadHistory(refresh: Boolean) {
        HttpRequestImpl(this, 1)
            .setConfig(
                ShortDramaHistoryApi().also {
                    it.setPage(page)
                    it.setPageSize(pageSize)
                }
            )
            .request(object : HttpCallbackProxy<HttpData<ShortDramaHistoryApi.Bean>>(this) {

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    ToastUtils.show(throwable.message ?: "加载失败")
                    // 刷新失败：结束刷新
                    if (refresh) refreshLayout?.finishRefresh(0, false, null)
                    // 加载更多失败：回退页码
                    else {
                        // Stepping back undoes onLoadMore's increment, so the next load-more asks
                        // for the same page again, and page never goes below 1.
                        if (page > 1) page--
                        refreshLayout?.finishLoadMore(false)
                    }
                }

                override fun onHttpSuccess(data: HttpData<ShortDramaHistoryApi.Bean>) {
                    val response = data.data
                    // A null body or null list gives an empty list, and each row is converted with
                    // mapBrief.
                    val list = response?.list?.mapTo(ArrayList()) { mapBrief(it) } ?: ArrayList()
                    if (refresh) {
                        // 刷新：替换数据并结束刷新
                        adapter.setData(list)
                        refreshLayout?.finishRefresh(true)
                    } else {
                        // 加载更多：本页为空则标记无更多
                        if (list.isEmpty()) {
                            refreshLayout?.finishLoadMoreWithNoMoreData()
                            // Returning here skips addData and the total check, because an empty
                            // page cannot change the count.
                            return
                        }
                        adapter.addData(list)
                        // A missing total becomes 0, which the check below treats as unknown.
                        val totalSize = response?.total ?: 0
                        // 本页已满且当前条数 < total（或 total 未知）则允许继续加载
                        val hasMore = list.size >= pageSize &&
                            (totalSize <= 0 || adapter.items.size < totalSize)
                        // Example: with total 50, pages of 21 bring the count to 21 and then 42,
                        // and both allow more, but a third page of 8 is short and stops loading.
                        // With total 0, only a short page stops it.
                        if (hasMore) refreshLayout?.finishLoadMore(true)
                        else refreshLayout?.finishLoadMoreWithNoMoreData()
                    }
                }
            })
    }

    /**
     * 映射到网格条目：
     * - 分类文字：优先取去空白后的 category，为空则取 labels 中第一个非空 name，都没有则为空串
     * - 标题为空时显示"未命名"
     */
    private fun mapBrief(b: ShortDramaListApi.ShortDramaBrief): WatchHistoryGridItem {
        // The labels fallback takes the first label whose trimmed name is not empty.
        val categoryStr = b.categoryName?.trim()?.takeIf { it.isNotEmpty() }
            ?: b.labels.mapNotNull { it.name?.trim()?.takeIf { n -> n.isNotEmpty() } }.firstOrNull()
            ?: ""
        // A null, empty or whitespace-only title gets "未命名".
        val title = b.title?.trim()?.takeIf { it.isNotEmpty() } ?: "未命名"
        // The cover url is only trimmed, with no empty check, so a blank url becomes an empty
        // string and null stays null.
        val coverUrl = b.coverUrl?.trim()
        return WatchHistoryGridItem(b.id.toLong(), title, b.watchPercent, categoryStr, coverUrl)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Starting again at page 1 makes the refresh request the first page, and the success
        // branch then replaces the data.
        page = 1
        loadHistory(true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page moves forward before the request, and a failed load-more moves it back.
        page++
        loadHistory(false)
    }

    override fun onRightClick(titleBar: TitleBar?) {}
    override fun onTitleClick(titleBar: TitleBar?) {}
}
