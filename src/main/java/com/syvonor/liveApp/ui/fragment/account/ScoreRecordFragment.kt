/*
 * Lists the user's withdrawal records for one status tab, with pull to refresh and paging.
 * newInstance stores the tab type in the arguments. initView reads it and connects the list and
 * the refresh layout, and it must run before any load because the request status comes from that
 * type. initData and onRefresh load page 1, and onLoadMore asks for the page after the last one
 * loaded. The page field changes only on success, so a failed load-more tries the same page again.
 */
package com.syvonor.liveApp.ui.fragment.account

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.action.ToastUtils
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppFragment
import com.syvonor.liveApp.http.api.payment.PaymentWithdrawalsApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.ui.activity.account.ScoreDetailActivity
import com.syvonor.liveApp.ui.activity.account.TimeFormatUtils
import com.syvonor.liveApp.ui.adapter.WalletRecordAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.live.request.HttpRequestImpl
import kotlin.math.abs
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class ScoreRecordFragment : AppFragment<ScoreDetailActivity>(), OnRefreshLoadMoreListener {

    /**
     * The TYPE constants pick the status filter for the tab, and PAGE_SIZE is the row count below
     * which a page counts as the last.
     */
    companion object {
        const val TYPE_PENDING = 0
        const val TYPE_APPROVED = 1
        const val TYPE_REJECTED = 2
        private const val KEY_TYPE = "type"
        private const val PAGE_SIZE = 20

        /**
         * The type goes into the arguments Bundle so that it is still there when the fragment is
         * recreated.
         */
        fun newInstance(type: Int): ScoreRecordFragment {
            val fragment = ScoreRecordFragment()
            val bundle = Bundle()
            bundle.putInt(KEY_TYPE, type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Stays pending until initView reads the arguments.
     */
    private var type: Int = TYPE_PENDING
    private val refreshLayout: SmartRefreshLayout?
        get() = view?.findViewById(R.id.srl_score_record)
    private val recyclerView: RecyclerView?
        get() = view?.findViewById(R.id.rv_score_record)
    /**
     * Built on first use, which is in initView; requireContext means the fragment must be attached
     * by then.
     */
    private val adapter by lazy { WalletRecordAdapter(requireContext()) }
    /**
     * Last page loaded successfully; reset to 1 by each refresh.
     */
    private var page = 1

    override fun getLayoutId(): Int = R.layout.fragment_score_record_list

    override fun initView() {
        // If there are no arguments, the tab falls back to pending.
        type = arguments?.getInt(KEY_TYPE, TYPE_PENDING) ?: TYPE_PENDING
        recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        adapter.setEmptyLayout(R.layout.empty_data_layout)
        recyclerView?.adapter = adapter
        refreshLayout?.setOnRefreshLoadMoreListener(this)
    }

    override fun initData() {
        loadWithdrawals(page = 1, isRefresh = true)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadWithdrawals(page = 1, isRefresh = true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Only asks for page + 1; the field is updated in onHttpSuccess.
        loadWithdrawals(page = page + 1, isRefresh = false)
    }

    /**
     * The page parameter shadows the field, so the callback writes the field through
     * this@ScoreRecordFragment.
     */
    private fun loadWithdrawals(page: Int, isRefresh: Boolean) {
        val request = HttpRequestImpl(this, 1)
        request.setConfig(
            PaymentWithdrawalsApi().also {
                it.setStatus(withdrawalStatusForTab())
                it.setPage(page)
                it.resetPageSize()
            }
        )
        request.request(object : HttpCallbackProxy<HttpData<PaymentWithdrawalsApi.Bean>>(this) {
            // Stops whichever animation this call started and marks it failed; page is left
            // unchanged.
            override fun onHttpFail(throwable: Throwable) {
                super.onHttpFail(throwable)
                ToastUtils.show(throwable.message ?: "加载失败")
                if (isRefresh) {
                    refreshLayout?.finishRefresh(0, false, null)
                } else {
                    refreshLayout?.finishLoadMore(false)
                }
            }

            override fun onHttpSuccess(data: HttpData<PaymentWithdrawalsApi.Bean>) {
                // A response that arrives after the fragment is detached is dropped before it
                // touches the adapter or views.
                if (!isAdded) {
                    return
                }
                // Null data or a null list becomes zero rows. Each amount is shown as minus its
                // absolute value, so 50 and -50 both become "-50".
                val rows = data.data?.getList().orEmpty().map {
                    WalletRecordAdapter.WalletRecordItem(
                        title = it.getDisplayTitle(),
                        time = TimeFormatUtils.formatTime(it.getCreatedTime()),
                        amount = "-${abs(it.getAmount())}",
                        isExpense = true
                    )
                }
                // A refresh replaces the whole list and starts paging again from 1.
                if (isRefresh) {
                    this@ScoreRecordFragment.page = 1
                    adapter.setData(rows.toMutableList())
                    refreshLayout?.finishRefresh(true)
                } else {
                    this@ScoreRecordFragment.page = page
                    // An empty page ends paging. A short page (for example 12 rows, fewer than 20)
                    // is added and also ends paging, while a full page allows another load.
                    if (rows.isEmpty()) {
                        refreshLayout?.finishLoadMoreWithNoMoreData()
                    } else {
                        adapter.addData(rows.toMutableList())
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

    /**
     * Maps the tab type to the status string the API expects; any unknown type maps to pending.
     */
    private fun withdrawalStatusForTab(): String {
        return when (type) {
            TYPE_APPROVED -> "approved"
            TYPE_REJECTED -> "rejected"
            else -> "pending"
        }
    }
}
