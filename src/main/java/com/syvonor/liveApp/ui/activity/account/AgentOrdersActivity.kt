/*
 * Shows the agent's recharge orders as a paged list. initData and pull-to-refresh load page 1 and
 * replace the adapter data, while load-more requests page + 1 and appends. The page field holds
 * the last page that loaded successfully, so a failed load-more retries the same next page. Each
 * response ends the refresh layout's current refresh or load-more. An empty or short page marks
 * that there is no more data.
 */
package com.syvonor.liveApp.ui.activity.account

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.lazyActivityView
import com.hjq.bar.TitleBar
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.payment.AgentOrdersApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.ui.adapter.AgentOrdersAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.ui.action.ToastUtils

/** 代充订单列表 */
class AgentOrdersActivity : AppActivity(), com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener {

    private val refreshLayout: SmartRefreshLayout? by lazyActivityView(R.id.srl_agent_orders)
    private val recyclerView: RecyclerView? by lazyActivityView(R.id.rv_agent_orders)

    /**
     * Holds the last page that loaded successfully. It changes only in onHttpSuccess.
     */
    private var page = 1
    private val adapter by lazy {
        AgentOrdersAdapter(this)
    }

    override fun getLayoutId(): Int = R.layout.activity_agent_orders

    override fun initData() {
        loadOrders(1, true)
    }

    override fun initView() {
        recyclerView?.layoutManager = LinearLayoutManager(this)
        adapter.setEmptyLayout(R.layout.empty_data_layout)
        recyclerView?.adapter = adapter
        refreshLayout?.setOnRefreshLoadMoreListener(this)
    }

    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        loadOrders(1, true)
    }

    override fun onLoadMore(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        // page is not advanced here, so if this request fails, the next load-more asks for the
        // same page again.
        loadOrders(page + 1, false)
    }

    override fun onRightClick(titleBar: TitleBar?) {}

    override fun onTitleClick(titleBar: TitleBar?) {}

    private fun loadOrders(pageNum: Int, isRefresh: Boolean) {
        val request = app.live.request.HttpRequestImpl(this, 1)
        request.setConfig(AgentOrdersApi(pageNum))
        request.request(
            object :
                HttpCallbackProxy<HttpData<AgentOrdersApi.Bean>>(this) {
                override fun onHttpSuccess(data: HttpData<AgentOrdersApi.Bean>) {
                    if (isFinishing) return
                    val list = data.data?.getOrders() ?: emptyList()
                    // A refresh resets the counter to 1 and replaces every row.
                    if (isRefresh) {
                        page = 1
                        adapter.setData(list.toMutableList())
                        refreshLayout?.finishRefresh(true)
                    } else {
                        page = pageNum
                        // Page 3 returning 13 orders, fewer than 20, stops further loading.
                        // Exactly 20 allows another load-more, and if that returns an empty page
                        // the layout is marked as having no more data.
                        if (list.isEmpty()) {
                            refreshLayout?.finishLoadMoreWithNoMoreData()
                        } else {
                            adapter.addData(list.toMutableList())
                            if (list.size < PAGE_SIZE) {
                                refreshLayout?.finishLoadMoreWithNoMoreData()
                            } else {
                                refreshLayout?.finishLoadMore(true)
                            }
                        }
                    }
                }

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    if (isFinishing) return
                    // On failure the rows already shown are kept. Only the current refresh or
                    // load-more is ended, marked as unsuccessful.
                    ToastUtils.show(R.string.agent_orders_load_failed)
                    if (isRefresh) {
                        refreshLayout?.finishRefresh(0, false, null)
                    } else {
                        refreshLayout?.finishLoadMore(false)
                    }
                }

                override fun onHttpStart(api: app.net.http.HttpApi) {}
            },
        )
    }

    companion object {
        /**
         * Compared with the number of orders returned to decide whether more pages may exist. The
         * request itself passes only the page number.
         */
        private const val PAGE_SIZE = 20
    }
}
