/*
 * Lists the pending signing applications of one family page by page and lets the user approve or
 * reject each one. The family id comes from the launch intent, and without a positive id both
 * refresh and load-more stay disabled and no request is sent. Pull-to-refresh, load-more and the
 * review callback all go through loadPendingList, which shares the page counter with them and
 * rolls it back when a load-more cannot proceed. A review submits the row's application id with an
 * action code, then removes the row locally and reloads from page one.
 */
package com.syvonor.liveApp.ui.activity.account

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.lazyActivityView
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.family.FamilySignPendingApi
import com.syvonor.liveApp.http.api.guild.GuildFamilyReviewApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.ui.adapter.ContractReviewAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.live.request.HttpRequestBuilder
import app.live.request.HttpRequestImpl
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.ui.action.ToastUtils
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class ContractReviewActivity : AppActivity(), OnRefreshLoadMoreListener {

    companion object {
        private const val EXTRA_FAMILY_ID = "extra_family_id"
    }

    /**
     * Zero means no id was passed; each request path checks for a positive value before sending
     * anything.
     */
    private var familyId = 0L

    private val refreshLayout: SmartRefreshLayout? by lazyActivityView(R.id.srl_contract_review)
    private val recyclerView: RecyclerView? by lazyActivityView(R.id.rv_contract_review)

    private val adapter: ContractReviewAdapter  by lazy { ContractReviewAdapter(this) }
    /**
     * onLoadMore increments this before requesting, so loadPendingList must decrement it again
     * whenever that load is abandoned or fails.
     */
    private var page = 1
    private val pageSize = 20

    override fun getLayoutId() = R.layout.activity_contract_review

    override fun initData() {
        familyId = intent.getLongExtra(EXTRA_FAMILY_ID, 0L)
        if (familyId <= 0L) {
            refreshLayout?.setEnableRefresh(false)
            refreshLayout?.setEnableLoadMore(false)
            return
        }
        refreshLayout?.setEnableRefresh(true)
        refreshLayout?.setEnableLoadMore(true)
        page = 1
        loadPendingList(isRefresh = true)
    }

    override fun initView() {
        recyclerView?.layoutManager = LinearLayoutManager(this)
        adapter.setEmptyLayout(R.layout.empty_data_layout)
        recyclerView?.adapter = adapter
        // Review action 2 rejects the application, 1 approves it
        adapter.accountActivity = { item ->
            submitSignReview(item, 2)
        }
        adapter.activity = { item ->
            submitSignReview(item, 1)
        }

        refreshLayout?.setOnRefreshLoadMoreListener(this)
    }

    /**
     * Forwards both cached and live results to the single-argument handler, dropping the cache
     * flag.
     */
    override fun onHttpSuccess(data: Any?, isCache: Boolean) {
        onHttpSuccess(data)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        loadPendingList(isRefresh = false)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        loadPendingList(isRefresh = true)
    }

    private fun loadPendingList(isRefresh: Boolean) {
        if (familyId <= 0L) {
            if (isRefresh) {
                refreshLayout?.finishRefresh(true)
            } else {
                // Undo the increment from onLoadMore so the counter still names the last page
                // actually loaded.
                page--
                refreshLayout?.finishLoadMore(false)
            }
            return
        }
        HttpRequestImpl(this, 1).apply {
            val api = FamilySignPendingApi().apply {
                setFamilyId(familyId)
                setPage(page)
                setPageSize(pageSize)
            }
            setConfig(api)

            request(object : HttpCallbackProxy<HttpData<FamilySignPendingApi.Bean>>(this@ContractReviewActivity) {
                override fun onHttpFail(e: Throwable) {
                    super.onHttpFail(e)
                    // A response that arrives while the activity is finishing is ignored, so a
                    // closing screen's views are not touched.
                    if (!isFinishing) {
                        ToastUtils.show(e.message ?: "加载签约审核列表失败")
                        if (isRefresh) {
                            refreshLayout?.finishRefresh(0, false, null)
                        } else {
                            // The guard keeps the counter from dropping below 1.
                            if (page > 1) {
                                page--
                            }
                            refreshLayout?.finishLoadMore(false)
                        }
                    }
                }

                override fun onHttpSuccess(data: HttpData<FamilySignPendingApi.Bean>) {
                    if (!isFinishing) {
                        val bean = data.data
                        val list = bean?.getList() ?: ArrayList()
                        val total = bean?.getTotal() ?: 0
                        if (isRefresh) {
                            adapter.setData(list)
                            refreshLayout?.finishRefresh(true)
                            // Example with pageSize 20 and total 45: a full first page gives 20 <
                            // 45, so more is allowed. A total of zero or less is treated as
                            // unknown, and then only a full page keeps paging open.
                            val hasMore = list.size >= pageSize && (total <= 0 || adapter.items.size < total)
                            refreshLayout?.setNoMoreData(!hasMore)
                        } else {
                            // An empty page ends paging; the counter keeps its incremented value,
                            // but the no-more-data state blocks further load-more until a refresh
                            // resets it.
                            if (list.isEmpty()) {
                                refreshLayout?.finishLoadMoreWithNoMoreData()
                            } else {
                                adapter.addData(list)
                                // Continuing the example: page two brings 40 < 45, so paging stays
                                // open, and page three returns 5 rows, which is under pageSize and
                                // closes it.
                                val hasMore = list.size >= pageSize &&(total <= 0 || adapter.items.size < total)
                                if (hasMore) refreshLayout?.finishLoadMore(true) else refreshLayout?.finishLoadMoreWithNoMoreData()
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Sends the same review request as the adapter's reject callback, for callers outside the
     * adapter.
     */
    fun onRejectConfirmed(item: FamilySignPendingApi.PendingMemberRow) = submitSignReview(item, 2)

    fun onApproveConfirmed(item: FamilySignPendingApi.PendingMemberRow) = submitSignReview(item, 1)

    private fun submitSignReview(item: FamilySignPendingApi.PendingMemberRow, action: Int) {
        val applicationId = item.getApplicationId()
        // A non-positive application id stops the submission with a toast and no request.
        if (applicationId <= 0L) {
            ToastUtils.show("缺少申请记录信息，无法提交审核")
            return
        }
        val builder = HttpRequestBuilder(this, 1)
        builder.setConfig(GuildFamilyReviewApi().apply {
            setApplicationId(applicationId)
            setAction(action)
            resetRejectReason()
        })
        builder.request(object : HttpCallbackProxy<HttpData<Any>>(this) {
            override fun onHttpFail(e: Throwable) {
                super.onHttpFail(e)
                if (isFinishing) return
                ToastUtils.show(e.message ?: "操作失败")
            }

            override fun onHttpSuccess(data: HttpData<Any>) {
                if (isFinishing) return
                // A non-blank server message is shown as is; otherwise the fallback text is chosen
                // by the action, where 1 selects the approval text.
                val toast = data.msg.trim().ifEmpty {
                    if (action == 1) "已通过签约申请" else "已拒绝签约申请"
                }
                ToastUtils.show(toast)
                // Dropping the row right away updates the list before the reload below returns.
                adapter.removeItem(item)
                // The pending list shifts on the server, so paging restarts from the first page.
                page = 1
                loadPendingList(isRefresh = true)
            }
        })
    }
}
