/*
 * Lists pending requests to leave one guild and lets the adapter approve or reject each request.
 * initData reads the guild id from the intent and falls back to a legacy extra. When neither gives
 * a positive id, it shows an empty list and disables refresh and load-more. Otherwise, page and
 * pageSize drive GuildContractTerminateListApi requests; onLoadMore raises page before loading,
 * and the failure paths roll it back. The adapter calls onApproveConfirmed or onRejectConfirmed,
 * which send GuildContractTerminateReviewApi with action 1 or 2 and, on success, drop the row and
 * reload from page 1.
 */
package com.syvonor.liveApp.ui.activity.account

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.lazyActivityView
import com.hjq.bar.TitleBar
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.guild.GuildContractTerminateListApi
import com.syvonor.liveApp.http.api.guild.GuildContractTerminateReviewApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.ui.adapter.GuildContractReviewAdapter
import com.syvonor.liveApp.ui.activity.ActivityCallbackDispatcher
import com.syvonor.liveApp.ui.activity.ActivityLambdaDispatcher
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.live.request.HttpRequestBuilder
import app.live.request.HttpRequestImpl
import app.ui.action.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/** 离开公会审批，接口见 GuildContractTerminateListApi / Review */
class SignoutReviewActivity : AppActivity(), OnRefreshLoadMoreListener {

    companion object {
        /**
         * Extra read first for the guild id. A missing or non-positive value falls through to
         * EXTRA_FAMILY_ID_LEGACY.
         */
        private const val EXTRA_GUILD_ID: String = "extra_guild_id"

        /** 兼容旧跳转 */
        private const val EXTRA_FAMILY_ID_LEGACY: String = "extra_family_id"
    }

    /**
     * Stays 0 when no positive id is found. Every list request is skipped while it is not
     * positive.
     */
    private var guildId: Long = 0L

    private val refreshLayout: SmartRefreshLayout? by lazyActivityView(R.id.srl_signout_review)
    private val recyclerView: RecyclerView? by lazyActivityView(R.id.rv_signout_review)
    private val adapter: GuildContractReviewAdapter by lazy { GuildContractReviewAdapter(this) }
    /**
     * Page being requested or last loaded. It is raised before a load-more request is sent, not
     * after the request succeeds.
     */
    private var page: Int = 1
    private val pageSize: Int = 20

    override fun getLayoutId(): Int = R.layout.activity_signout_review

    override fun initView() {
        recyclerView?.layoutManager = LinearLayoutManager(this)
        adapter.setEmptyLayout(R.layout.empty_data_layout)
        recyclerView?.adapter = adapter
        // The adapter receives two dispatchers, both bound to this activity.
        adapter.hostActivity = ActivityLambdaDispatcher(this, 4)
        adapter.secondaryActivity = ActivityCallbackDispatcher(this, 6)
        refreshLayout?.setOnRefreshLoadMoreListener(this)
    }

    override fun initData() {
        guildId = intent.getLongExtra(EXTRA_GUILD_ID, 0L)
        // Only a zero or negative value from the new extra falls back. For example, extra_guild_id
        // 0 and extra_family_id 12 give 12.
        if (guildId <= 0L) {
            guildId = intent.getLongExtra(EXTRA_FAMILY_ID_LEGACY, 0L)
        }
        // With no usable id, paging is switched off and an empty list shows the empty layout, so
        // no list request is sent.
        if (guildId <= 0L) {
            refreshLayout?.setEnableRefresh(false)
            refreshLayout?.setEnableLoadMore(false)
            adapter.setData(arrayListOf())
            ToastUtils.show(getString(R.string.signout_review_no_guild_info))
            return
        }
        // Paging is enabled and the page reset before the first load from page 1.
        refreshLayout?.setEnableRefresh(true)
        refreshLayout?.setEnableLoadMore(true)
        page = 1
        loadPendingList(isRefresh = true)
    }

    override fun onRightClick(bar: TitleBar?) {}

    override fun onTitleClick(bar: TitleBar?) {}

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        loadPendingList(isRefresh = true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Raised before the request. The guard in loadPendingList and the failure callback both
        // undo it, so page 3 failing returns to 2.
        page++
        loadPendingList(isRefresh = false)
    }

    private fun loadPendingList(isRefresh: Boolean) {
        // Guard for loads that arrive without a guild id. A refresh just ends successfully, while
        // a load-more rolls page back and ends as failed.
        if (guildId <= 0L) {
            if (isRefresh) {
                refreshLayout?.finishRefresh(true)
            } else {
                page--
                refreshLayout?.finishLoadMore(false)
            }
            return
        }
        HttpRequestImpl(this)
            .setConfig(
                GuildContractTerminateListApi().apply {
                    setGuildId(guildId)
                    // Reads the shared page at call time, already set by initData, onRefresh or
                    // onLoadMore.
                    setPage(page)
                    setPageSize(pageSize)
                },
            )
            .request(object : HttpCallbackProxy<HttpData<GuildContractTerminateListApi.Bean>>(this) {
                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    // Skips toasts and list changes once the activity is finishing.
                    if (isFinishing) return
                    ToastUtils.show(throwable.message ?: getString(R.string.signout_review_load_fail))
                    if (isRefresh) {
                        refreshLayout?.finishRefresh(0, false, null)
                        // A failed refresh also clears the list, so the empty layout replaces
                        // earlier rows.
                        adapter.setData(arrayListOf())
                    } else {
                        // Rolls back the increment from onLoadMore. The guard keeps page at least
                        // 1.
                        if (page > 1) page--
                        refreshLayout?.finishLoadMore(false)
                    }
                }

                override fun onHttpSuccess(data: HttpData<GuildContractTerminateListApi.Bean>) {
                    if (isFinishing) return
                    val bean = data.getData()
                    // A null body means an empty page and a total of 0, and a total of 0 turns off
                    // the total-based check below.
                    val list = bean?.getList() ?: ArrayList()
                    val total = bean?.getTotal() ?: 0
                    if (isRefresh) {
                        adapter.setData(list)
                        refreshLayout?.finishRefresh(true)
                        // 本页不足一页或已加载到总数时视为没有更多数据
                        val noMore =
                            list.size < pageSize ||
                                (total > 0 && adapter.dataList.size >= total)
                        // With pageSize 20 and total 45, a refresh returning 20 rows leaves
                        // loading open. The third page, with 5 rows, brings the adapter to 45 and
                        // stops further loads.
                        refreshLayout?.setNoMoreData(noMore)
                    } else {
                        if (list.isEmpty()) {
                            // An empty load-more leaves page raised and stops further loading.
                            refreshLayout?.finishLoadMoreWithNoMoreData()
                        } else {
                            adapter.addData(list)
                            val noMore = list.size < pageSize || (total > 0 && adapter.dataList.size >= total)
                            if (noMore) refreshLayout?.finishLoadMoreWithNoMoreData()
                            else refreshLayout?.finishLoadMore(true)
                        }
                    }
                }
            })
    }

    /**
     * Entry points the adapter calls once a choice is confirmed. Reject sends action 2 and approve
     * sends action 1.
     */
    fun onRejectConfirmed(item: GuildContractTerminateListApi.LeaveApplicationRow) = submitTerminateReview(item, 2)

    fun onApproveConfirmed(item: GuildContractTerminateListApi.LeaveApplicationRow) = submitTerminateReview(item, 1)

    /**
     * memberId comes from the row's own id. A non-positive id is rejected with a toast, and no
     * request is sent.
     */
    private fun submitTerminateReview(item: GuildContractTerminateListApi.LeaveApplicationRow, action: Int) {
        val memberId = item.getId()
        if (memberId <= 0L) {
            ToastUtils.show(getString(R.string.signout_review_missing_member))
            return
        }
        HttpRequestBuilder(this)
            .setConfig(
                GuildContractTerminateReviewApi().apply {
                    setMemberId(memberId)
                    setAction(action)
                },
            )
            .request(object : HttpCallbackProxy<HttpData<Any>>(this) {
                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    // Shows an error toast only while the activity is still active. The row and
                    // the list stay unchanged.
                    if (isFinishing) return
                    ToastUtils.show(throwable.message ?: getString(R.string.signout_review_action_fail))
                }

                override fun onHttpSuccess(data: HttpData<Any>) {
                    if (isFinishing) return
                    // A blank server message falls back to an approved or rejected string, chosen
                    // by action.
                    val msg = data.getMsg().trim()
                    ToastUtils.show(
                        msg.ifEmpty {
                            if (action == 1) getString(R.string.signout_review_approved)
                            else getString(R.string.signout_review_rejected)
                        },
                    )
                    // Removes the reviewed row at once. The refresh that follows then reloads the
                    // list from the server.
                    adapter.removeItem(item)
                    // The pending list shifts on the server, so paging restarts from the first page.
                    page = 1
                    loadPendingList(isRefresh = true)
                }
            })
    }
}
