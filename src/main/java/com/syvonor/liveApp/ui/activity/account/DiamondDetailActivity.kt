/*
 * Shows a paged list of diamond transactions of one type, fetched with PaymentTransactionsApi and
 * drawn through WalletRecordAdapter. initView sets up the list and the refresh layout, and reads
 * the transaction type from the intent; every later request sends that type. The first load and
 * pull-to-refresh both request page 1, while load-more requests the page after the shared page
 * counter. That counter changes only in the success callback, so it always names the last page
 * that loaded. Each response is mapped into display items with a signed amount, which either
 * replace or extend the adapter's data.
 */
package com.syvonor.liveApp.ui.activity.account

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.lazyActivityView
import com.hjq.bar.TitleBar
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.payment.PaymentTransactionsApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.ui.adapter.WalletRecordAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.live.request.HttpRequestImpl
import app.ui.action.ToastUtils

/**
 * 钻石明细页面。
 *
 * - 分页：每页 20 条（SmartRefreshLayout 下拉刷新 / 加载更多）
 * - 展示方式：复用 [WalletRecordAdapter]
 */
class DiamondDetailActivity : AppActivity(), OnRefreshLoadMoreListener {
    companion object {
        private const val EXTRA_TRANSACTION_TYPE = "extra_transaction_type"
        /**
         * Threshold for detecting the last page: a load-more reply with fewer items than this ends
         * paging.
         */
        private const val PAGE_SIZE = 20
    }

    private val refreshLayout by lazyActivityView<SmartRefreshLayout>(R.id.srl_diamond_detail)
    private val recyclerView by lazyActivityView<RecyclerView>(R.id.rv_diamond_detail)
    private val adapter by lazy { WalletRecordAdapter(this) }

    private var page = 1
    /**
     * Overwritten in initView. "recharge" is also the fallback when the intent carries no type.
     */
    private var transactionType = "recharge"

    override fun getLayoutId(): Int = R.layout.activity_diamond_detail

    override fun initView() {
        recyclerView?.layoutManager = LinearLayoutManager(this)
        adapter.setEmptyLayout(R.layout.empty_data_layout)
        recyclerView?.adapter = adapter
        refreshLayout?.setOnRefreshLoadMoreListener(this)

        transactionType = intent.getStringExtra(EXTRA_TRANSACTION_TYPE) ?: "recharge"
        // Only the exact type "gift" gets the gift-record title; any other value, including the
        // fallback, shows the diamond-detail title.
        setTitle(if (transactionType == "gift") "赠送记录" else "钻石明细")
    }

    override fun initData() {
        loadTransactions(1, true)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadTransactions(1, true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Because page only advances on success, a failed load-more leaves it unchanged, and the
        // next attempt asks for the same page again.
        loadTransactions(page + 1, false)
    }

    private fun loadTransactions(pageIndex: Int, isRefresh: Boolean) {
        HttpRequestImpl(this, 1)
            .api(PaymentTransactionsApi().apply {
                setType(transactionType)
                setPage(pageIndex)
                resetPageSize()
            })
            .request(object : HttpCallbackProxy<HttpData<PaymentTransactionsApi.Bean>>(this) {
                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    ToastUtils.show(throwable.message ?: "加载失败")
                    // The callback reports failure to whichever gesture started this request, so
                    // the refresh header or load-more footer stops spinning.
                    if (isRefresh) refreshLayout?.finishRefresh(0, false, null)
                    else refreshLayout?.finishLoadMore(false)
                }

                override fun onHttpSuccess(data: HttpData<PaymentTransactionsApi.Bean>) {
                    // Drops replies that arrive after the activity started finishing, so nothing
                    // touches its views or adapter.
                    if (isFinishing) return
                    val list = (data.data?.getList() ?: emptyList())
                        .map {
                            WalletRecordAdapter.WalletRecordItem(
                                title = it.getDisplayTitle().ifBlank { "充值" },
                                time = TimeFormatUtils.formatTime(it.getCreatedTime()),
                                amount = String.format(
                                    "%s%s",
                                    if (TimeFormatUtils.STATUS_CODES.contains(it.getType())) "-" else "+",
                                    it.getChangeAmount()
                                ),
                                isExpense = TimeFormatUtils.STATUS_CODES.contains(it.getType())
                            )
                        }

                    if (isRefresh) {
                        // A refresh replaces the whole list and restarts paging, so the next
                        // load-more asks for page 2.
                        page = 1
                        adapter.setData(list.toMutableList())
                        refreshLayout?.finishRefresh(true)
                    } else {
                        page = pageIndex
                        // An empty page ends paging without touching the adapter. Further
                        // load-more stays blocked until a refresh.
                        if (list.isEmpty()) {
                            refreshLayout?.finishLoadMoreWithNoMoreData()
                        } else {
                            adapter.addData(list.toMutableList())
                            // For example, 20 items leave load-more enabled, while 7 items are
                            // appended and then mark the end.
                            if (list.size < PAGE_SIZE) {
                                refreshLayout?.finishLoadMoreWithNoMoreData()
                            } else {
                                refreshLayout?.finishLoadMore(true)
                            }
                        }
                    }
                }
            })
    }

    override fun onTitleClick(titleBar: TitleBar) {
        // 占位方法，不做处理
    }

    override fun onRightClick(titleBar: TitleBar) {
        // 占位方法，不做处理
    }
}
