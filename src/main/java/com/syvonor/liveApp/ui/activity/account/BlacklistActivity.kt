/*
 * Shows the user's blacklist as a paged list with pull-to-refresh and load-more, and lets the user
 * remove an entry after a confirmation dialog. loadBlacklistPage is the single loader. initData
 * and onRefresh ask it for page 1, and onLoadMore asks for currentPage + 1. Each response either
 * replaces or appends adapter rows, then sets the no-more-data state through computeHasMore and
 * finishes the matching refresh or load-more animation. currentPage is shared between the loader
 * and onLoadMore, and it only advances when a later page returns rows. Removal goes from
 * showRemoveConfirm to requestRemoveBlacklist, which reloads from page 1 after success.
 */
package com.syvonor.liveApp.ui.activity.account

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.lazyActivityView
import com.hjq.bar.TitleBar
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.UserBlacklistApi
import com.syvonor.liveApp.http.api.UserBlacklistDeleteApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.ui.adapter.BlacklistAdapter
import com.syvonor.liveApp.ui.activity.ActivityCallbackDispatcher
import com.syvonor.liveApp.ui.dialog.common.MessageDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.ui2.ConfirmListener
import base.BaseDialog
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.live.request.HttpRequestBuilder
import app.live.request.HttpRequestImpl
import app.ui.action.ToastUtils

/**
 * 功能：黑名单
 */
class BlacklistActivity : AppActivity(), OnRefreshLoadMoreListener {

    private val refreshLayout: SmartRefreshLayout? by lazyActivityView(R.id.srl_blacklist)

    private val recyclerView: RecyclerView? by lazyActivityView(R.id.rv_blacklist)

    private val llEmpty: LinearLayout? by lazyActivityView(R.id.ll_blacklist_empty)

    private val adapter: BlacklistAdapter by lazy { BlacklistAdapter(this) }

    /** 当前页码，从 1 开始 */
    private var currentPage = PAGE_INDEX_FIRST

    override fun getLayoutId(): Int = R.layout.activity_blacklist

    override fun initView() {
        recyclerView?.layoutManager = LinearLayoutManager(this)
        recyclerView?.adapter = adapter
        refreshLayout?.setOnRefreshLoadMoreListener(this)
        adapter.blacklistActivity = ActivityCallbackDispatcher(this, 3)
    }

    override fun initData() {
        loadBlacklistPage(PAGE_INDEX_FIRST, fromRefresh = true)
    }

    override fun onRightClick(titleBar: TitleBar) {}

    override fun onTitleClick(titleBar: TitleBar) {}

    // region —— 数据加载 ——

    /**
     * 功能：请求指定页黑名单，并刷新 [adapter]、空态与 [SmartRefreshLayout]。
     */
    private fun loadBlacklistPage(page: Int, fromRefresh: Boolean) {
        val httpRequest = HttpRequestImpl(this, 1)
        httpRequest.setConfig(
            UserBlacklistApi().apply {
                this.page = page
                resetPageSize()
            },
        )
        httpRequest.request(object : HttpCallbackProxy<HttpData<UserBlacklistApi.Bean>>(this@BlacklistActivity) {
            override fun onHttpSuccess(data: HttpData<UserBlacklistApi.Bean>) {
                if (isFinishing) return
                val bean = data.data
                // A null body or list becomes an empty list with total 0, so the page counts as
                // having no rows and computeHasMore returns false.
                val rawList = bean?.list.orEmpty()
                val total = bean?.total ?: 0
                val items = rawList.map { user ->
                    val id = user.userId
                    BlacklistAdapter.BlacklistItem(
                        targetId = id,
                        nickname = user.displayName,
                        uidDisplay = if (id > 0L) id.toString() else "—",
                        avatarUrl = user.avatar,
                    )
                }.toMutableList()
                // A refresh or page 1 replaces the whole list and resets currentPage. A later page
                // is appended only when it has rows, so an empty page leaves currentPage
                // unchanged. For example, if currentPage is 2 and page 3 comes back empty,
                // currentPage stays 2.
                if (fromRefresh || page == PAGE_INDEX_FIRST) {
                    currentPage = PAGE_INDEX_FIRST
                    adapter.setData(items)
                } else if (items.isNotEmpty()) {
                    adapter.addAll(items)
                    currentPage = page
                }
                // The count is taken after the merge, so it includes rows from every earlier page.
                val loadedCount = adapter.items.size
                // With PAGE_SIZE 20, suppose page 2 returns 20 rows for 40 loaded: a server total
                // of 45 gives true, and a total of 40 gives false.
                val hasMore = computeHasMore(items.size, loadedCount, total, PAGE_SIZE)
                refreshLayout?.setNoMoreData(!hasMore)
                // A refresh always ends the refresh animation. A load-more that brought no rows or
                // reached the end closes the footer with no-more-data, and any other load-more
                // finishes normally.
                if (fromRefresh) {
                    refreshLayout?.finishRefresh(true)
                } else if (items.isEmpty() || !hasMore) {
                    refreshLayout?.finishLoadMoreWithNoMoreData()
                } else {
                    refreshLayout?.finishLoadMore(true)
                }
                applyBlacklistUi()
            }

            override fun onHttpFail(throwable: Throwable) {
                super.onHttpFail(throwable)
                ToastUtils.show(throwable.message ?: "加载黑名单失败")
                // A failed refresh clears the list so the empty view appears, while a failed
                // load-more keeps the rows already shown and only stops the footer.
                if (fromRefresh) {
                    adapter.setData(ArrayList())
                    applyBlacklistUi()
                    refreshLayout?.finishRefresh(0, false, null)
                } else {
                    refreshLayout?.finishLoadMore(false)
                }
            }
        })
    }

    private fun applyBlacklistUi() {
        val isEmpty = adapter.items.isEmpty()
        llEmpty?.visibility = if (isEmpty) View.VISIBLE else View.GONE
        // The list stays visible in both cases; only the empty view is toggled.
        recyclerView?.visibility = View.VISIBLE
    }

    // endregion

    // region —— 状态判定 ——

    /**
     * 功能：根据本页条数与累计条数判断是否还有下一页。
     *
     * @param fetchedBatchSize 本页返回条数
     * @param loadedTotal 当前列表已加载总条数
     * @param serverTotal 服务端返回的总条数，<=0 时仅用本页是否满页判断
     * @param pageSize 每页条数
     */
    private fun computeHasMore(fetchedBatchSize: Int, loadedTotal: Int, serverTotal: Int, pageSize: Int): Boolean {
        // The checks run in order: an empty page, then a short page, then a comparison with the
        // server total. A full page with no positive total is assumed to have more, e.g. (20, 20,
        // 0, 20) returns true.
        if (fetchedBatchSize == 0) return false
        if (fetchedBatchSize < pageSize) return false
        if (serverTotal > 0) return loadedTotal < serverTotal
        return true
    }

    // endregion

    // region —— 刷新与加载更多 ——

    override fun onRefresh(layout: RefreshLayout) {
        loadBlacklistPage(PAGE_INDEX_FIRST, fromRefresh = true)
    }

    override fun onLoadMore(layout: RefreshLayout) {
        // The next page number comes from the last page that actually returned rows, so an empty
        // page is requested again on the next load-more.
        loadBlacklistPage(currentPage + 1, fromRefresh = false)
    }

    // endregion

    // region —— 移出黑名单 ——

    fun onItemClickConfirmed(item: BlacklistAdapter.BlacklistItem) = onRemoveItemClick(item)

    /**
     * This is reached through the public onItemClickConfirmed, and it only opens the confirmation
     * dialog, so nothing is sent until the user confirms.
     */
    private fun onRemoveItemClick(item: BlacklistAdapter.BlacklistItem) {
        showRemoveConfirm(item)
    }

    private fun showRemoveConfirm(item: BlacklistAdapter.BlacklistItem) {
        // Rows with an id of zero or below are rejected here before any dialog appears, matching
        // the dash shown for them in the list.
        if (item.targetId <= 0L) {
            ToastUtils.show("无效用户")
            return
        }
        val builder = MessageDialog.Builder(this)
        builder.setTitle(R.string.personal_home_block_remove_title)
        builder.setMessage(R.string.personal_home_block_remove_message)
        builder.listener = object : ConfirmListener {
            override fun onConfirm(dialog: BaseDialog) {
                // Only confirming sends the delete request; cancelling leaves the list untouched.
                requestRemoveBlacklist(item)
            }

            override fun onCancel(dialog: BaseDialog) {}
        }
        builder.show()
    }

    private fun requestRemoveBlacklist(item: BlacklistAdapter.BlacklistItem) {
        val httpRequest = HttpRequestBuilder(this, 0)
        httpRequest.setConfig(
            UserBlacklistDeleteApi().apply { target_id = item.targetId },
        )
        httpRequest.request(object : HttpCallbackProxy<HttpData<Any>>(this@BlacklistActivity) {
            override fun onHttpSuccess(data: HttpData<Any>) {
                if (isFinishing) return
                // The row is dropped locally after the server confirms, the empty view is
                // re-evaluated, and the list is reloaded from the first page so paging stays aligned.
                adapter.removeItem(item)
                applyBlacklistUi()
                loadBlacklistPage(PAGE_INDEX_FIRST, fromRefresh = true)
            }

            override fun onHttpFail(throwable: Throwable) {
                super.onHttpFail(throwable)
                // On failure the row stays in the list and only a toast is shown.
                ToastUtils.show(throwable.message ?: "移出失败")
            }
        })
    }

    // endregion

    companion object {
        /** 每页条数 */
        private const val PAGE_SIZE = 20

        /** 首页页码 */
        private const val PAGE_INDEX_FIRST = 1
    }
}
