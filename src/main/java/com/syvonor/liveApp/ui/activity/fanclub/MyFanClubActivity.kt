/*
 * Shows fan clubs from FanClubMineApi as a paged list with pull-to-refresh and load-more, and
 * toggles an item's badge through FanClubBadgeWearApi. initData and onRefresh load page 1 and
 * replace the adapter data. onLoadMore requests the page after mPage and appends it. mPage only
 * advances when a load-more page returns items. After a successful toggle, autoRefresh reloads the
 * list from page 1.
 */
package com.syvonor.liveApp.ui.activity.fanclub

import com.syvonor.liveApp.ui.activity.ActivityLambdaDispatcher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.lazyActivityView
import com.hjq.bar.TitleBar
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.fanclub.FanClubBadgeWearApi
import com.syvonor.liveApp.http.api.fanclub.FanClubMineApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.ui.adapter.MyFanClubAdapter
import com.syvonor.liveApp.widget.StatusLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.live.request.HttpRequestBuilder
import app.live.request.HttpRequestImpl
import status.LoadingStatusView
import app.ui.action.ToastUtils

class MyFanClubActivity : AppActivity(), LoadingStatusView, OnRefreshLoadMoreListener {

    companion object

    private val statusLayout: StatusLayout? by lazyActivityView(this, R.id.sl_my_fan_club)
    private val refreshLayout: SmartRefreshLayout? by lazyActivityView(this, R.id.srl_my_fan_club)
    private val recyclerView: RecyclerView? by lazyActivityView(this, R.id.rv_my_fan_club)

    private val mMyFanClubAdapter: MyFanClubAdapter by lazy {
        MyFanClubAdapter(this)
    }

    /** 当前加载到第几页（从 1 开始） */
    private var mPage = 1
    /**
     * Sent with every request; a page with fewer items than this is also treated as the last one.
     */
    private val mPageSize = 20

    override fun acquireStatusLayout(): StatusLayout? = statusLayout

    override fun getLayoutId(): Int = R.layout.activity_my_fan_club

    override fun initView() {
        recyclerView?.layoutManager = LinearLayoutManager(this)
        mMyFanClubAdapter.attachEmptyLayout(R.layout.layout_fan_club_mine_empty)
        recyclerView?.adapter = mMyFanClubAdapter
        refreshLayout?.setOnRefreshLoadMoreListener(this)
        mMyFanClubAdapter.activity = ActivityLambdaDispatcher(this, 8)
    }

    override fun initData() {
        // The full-screen loading state is cleared by showComplete in the success callback.
        showLoading(R.raw.loading)
        loadMineFanClubs(true)
    }

    override fun onTitleClick(titleBar: TitleBar?) {}

    override fun onRightClick(titleBar: TitleBar?) {}

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadMineFanClubs(true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadMineFanClubs(false)
    }

    private fun loadMineFanClubs(refresh: Boolean) {
        // For example, with mPage 3 a load-more asks for page 4, and mPage stays 3 unless that
        // page comes back non-empty.
        val targetPage = if (refresh) 1 else mPage + 1
        val httpRequest = HttpRequestImpl(this@MyFanClubActivity, 1)
        httpRequest.api(
            FanClubMineApi().apply {
                setPage(targetPage)
                setPageSize(mPageSize)
            },
        )
        httpRequest.request(object : HttpCallbackProxy<HttpData<FanClubMineApi.Bean>>(this@MyFanClubActivity) {
                override fun onHttpSuccess(data: HttpData<FanClubMineApi.Bean>) {
                    if (isFinishing) return
                    showComplete()
                    val dataObj = data.getData()
                    // Null data or a null item list gives an empty list, and a missing total gives
                    // 0, which turns off the total-based end check below.
                    val items = dataObj?.getItems().orEmpty().toMutableList()
                    val total = dataObj?.getTotal() ?: 0L
                    if (refresh) {
                        mPage = 1
                        mMyFanClubAdapter.setData(items)
                        refreshLayout?.finishRefresh(true)
                        // With page size 20, a first page of 20 items and a total of 20 gives 20
                        // >= 20, so load-more is switched off even though the page was full.
                        val noMoreData = items.size < mPageSize ||
                                (total > 0 && mMyFanClubAdapter.dataList.size.toLong() >= total)
                        refreshLayout?.setNoMoreData(noMoreData)
                    } else {
                        // An empty page ends paging and returns before mPage or the adapter
                        // change.
                        if (items.isEmpty()) {
                            refreshLayout?.finishLoadMoreWithNoMoreData()
                            return
                        }
                        mPage = targetPage
                        mMyFanClubAdapter.addData(items)
                        val noMoreData = items.size < mPageSize ||
                                (total > 0 && mMyFanClubAdapter.dataList.size.toLong() >= total)
                        if (noMoreData) {
                            refreshLayout?.finishLoadMoreWithNoMoreData()
                        } else {
                            refreshLayout?.finishLoadMore(true)
                        }
                    }
                }

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    if (isFinishing) return
                    // A failed refresh clears the list and shows an error state whose retry
                    // restarts from page 1. A failed load-more keeps the current items and only
                    // toasts the error, or the fallback string when the throwable has no message.
                    if (refresh) {
                        showError(object : StatusLayout.OnRetryListener {
                            override fun onRetry(layout: StatusLayout?) {
                                showLoading(R.raw.loading)
                                loadMineFanClubs(true)
                            }
                        })
                        refreshLayout?.finishRefresh(false)
                        mMyFanClubAdapter.setData(mutableListOf())
                    } else {
                        refreshLayout?.finishLoadMore(false)
                        ToastUtils.show(throwable.message ?: getString(R.string.fan_club_load_failed))
                    }
                }
            })
    }

    fun showItemOps(item: FanClubMineApi.Bean.Item) = requestWearToggle(item)

    private fun requestWearToggle(item: FanClubMineApi.Bean.Item) {
        // An active item is sent with anchor id 0. An inactive item is sent with its own anchor
        // id, which must be positive; otherwise no request is made.
        val shouldWear = !item.isActive()
        val anchorId = if (shouldWear) item.getAnchorId() else 0L
        if (shouldWear && anchorId <= 0L) {
            ToastUtils.show(getString(R.string.fan_club_action_failed))
            return
        }
        val httpRequest = HttpRequestBuilder(this@MyFanClubActivity, 1)
        httpRequest.api(FanClubBadgeWearApi().apply { setAnchorId(anchorId) })
        httpRequest.request(object : HttpCallbackProxy<HttpData<Any?>>(this@MyFanClubActivity) {
                override fun onHttpSuccess(data: HttpData<Any?>) {
                    if (isFinishing) return
                    // A non-blank trimmed server message is shown, otherwise the success string.
                    // autoRefresh then goes through onRefresh, so every item's active flag is
                    // fetched again.
                    val msg = data.msg.trim().ifEmpty { getString(R.string.fan_club_action_success) }
                    ToastUtils.show(msg)
                    refreshLayout?.autoRefresh()
                }

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    if (isFinishing) return
                    ToastUtils.show(throwable.message ?: getString(R.string.fan_club_action_failed))
                }
            })
    }
}
