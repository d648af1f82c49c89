/*
 * Shows a paged list of points changes. initData and pull-to-refresh request page 1, and load-more
 * requests the page after the last one loaded. Each response is mapped into WalletRecordItem rows
 * for WalletRecordAdapter. The shared page counter moves only when a response succeeds, so a
 * failed load-more leaves it unchanged and the next attempt asks for the same page. The isRefresh
 * flag passed through loadTransactions decides whether rows replace the adapter's data and end the
 * refresh, or are appended and end the load-more.
 */
package com.syvonor.liveApp.ui.activity.account

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.lazyActivityView
import com.hjq.bar.TitleBar
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.payment.PaymentPointsDetailsApi
import com.syvonor.liveApp.http.api.payment.PaymentTransactionsApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.ui.adapter.WalletRecordAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.live.request.HttpRequestImpl
import app.ui.action.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class ScoreIncomeDetailActivity : AppActivity(), OnRefreshLoadMoreListener {

    companion object {
        /**
         * Row count taken as a full page when deciding whether more data exists. A successful
         * load-more that returns fewer rows, such as 13, stops any further loading.
         */
        private const val PAGE_SIZE = 20
    }

    private val refreshLayout: SmartRefreshLayout? by lazyActivityView(R.id.srl_score_income_detail)
    private val recyclerView: RecyclerView? by lazyActivityView(R.id.rv_score_income_detail)
    private val adapter: WalletRecordAdapter by lazy { WalletRecordAdapter(this) }
    /**
     * Last page shown successfully. onLoadMore reads it to request page + 1, and only
     * onHttpSuccess writes it.
     */
    private var page = 1

    override fun getLayoutId(): Int = R.layout.activity_score_income_detail

    override fun initView() {
        recyclerView?.layoutManager = LinearLayoutManager(this)
        adapter.setEmptyLayout(R.layout.empty_data_layout)
        recyclerView?.adapter = adapter
        // The activity itself receives both the pull-to-refresh and the load-more callbacks.
        refreshLayout?.setOnRefreshLoadMoreListener(this)
    }

    override fun initData() {
        loadTransactions(1, true)
    }

    override fun onRightClick(bar: TitleBar?) = Unit
    override fun onTitleClick(bar: TitleBar?) = Unit

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadTransactions(1, true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadTransactions(page + 1, false)
    }

    /**
     * pageNum is the page to request. isRefresh picks replace-and-finishRefresh or
     * append-and-finishLoadMore handling, on both success and failure.
     */
    private fun loadTransactions(pageNum: Int, isRefresh: Boolean) {
        HttpRequestImpl(this)
            .setConfig(
                PaymentPointsDetailsApi().apply {
                    setPage(pageNum)
                    resetPageSize()
                },
            )
            .request(object : HttpCallbackProxy<HttpData<PaymentTransactionsApi.Bean>>(this) {
                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    // Falls back to a fixed load-failed text when the throwable carries no
                    // message.
                    ToastUtils.show(throwable.message ?: "加载失败")
                    if (isRefresh) {
                        // Ends the refresh at once as failed; the rows already shown stay in the
                        // adapter.
                        refreshLayout?.finishRefresh(0, false, null)
                    } else {
                        refreshLayout?.finishLoadMore(false)
                    }
                }

                override fun onHttpSuccess(data: HttpData<PaymentTransactionsApi.Bean>) {
                    // Drops responses that arrive after the activity began finishing, so the
                    // adapter and refresh layout are left alone.
                    if (isFinishing) return
                    // A null body or null list becomes an empty list, giving zero rows.
                    val rows = data.getData()?.getList().orEmpty().map { item ->
                        val isExpense = item.getType() in TimeFormatUtils.STATUS_CODES
                        // The sign of the amount follows isExpense, which is true for type codes
                        // found in TimeFormatUtils.STATUS_CODES. A change of 50 shows as -50 for
                        // such a type and as +50 otherwise.
                        WalletRecordAdapter.WalletRecordItem(
                            title = item.getDisplayTitle().ifBlank {
                                when (item.getType()) {
                                    0 -> "充值"
                                    1 -> "消费"
                                    2 -> "礼物收入"
                                    3 -> "提现"
                                    4 -> "奖励"
                                    5 -> "退款"
                                    else -> "积分变动"
                                }
                            },
                            time = TimeFormatUtils.formatTime(item.getCreatedTime()),
                            amount = "${if (isExpense) "-" else "+"}${item.getChangeAmount()}",
                            isExpense = isExpense,
                        )
                    }
                    if (isRefresh) {
                        // A refresh resets the counter and replaces every row, so the next
                        // load-more asks for page 2.
                        page = 1
                        adapter.setData(rows.toMutableList())
                        refreshLayout?.finishRefresh(true)
                    } else {
                        // The counter advances even when the page is empty, so it stays at the
                        // last page that answered successfully.
                        page = pageNum
                        if (rows.isEmpty()) {
                            // An empty page ends loading without touching the adapter.
                            refreshLayout?.finishLoadMoreWithNoMoreData()
                        } else {
                            adapter.addData(rows.toMutableList())
                            // 不足一页时视为没有更多数据
                            if (rows.size < PAGE_SIZE) {
                                refreshLayout?.finishLoadMoreWithNoMoreData()
                            } else {
                                refreshLayout?.finishLoadMore(true)
                            }
                        }
                    }
                }
            })
    }
}
