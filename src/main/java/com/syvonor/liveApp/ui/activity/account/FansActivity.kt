/*
 * Shows the user's fans in a paged list with pull-to-refresh and load-more. The page counter is
 * shared by the refresh handler, the load-more handler and the request builder. Refresh resets it
 * to 1 and replaces the adapter data, while load-more advances it before fetching and appends the
 * results. Each response ends the matching refresh or load-more gesture. A failed load-more steps
 * the counter back, so the same page is requested next time.
 */
package com.syvonor.liveApp.ui.activity.account

import androidx.recyclerview.widget.RecyclerView
import binding.ViewBinder
import com.hjq.bar.TitleBar
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.UserFansApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.ui.adapter.UserFollowAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.live.request.HttpRequestImpl
import app.ui.action.ToastUtils

/**
 * 粉丝列表
 */
class FansActivity : AppActivity(), OnRefreshLoadMoreListener {

    companion object

    private val recyclerView: RecyclerView? by ViewBinder.lazyView(this, R.id.rv_user_list)
    private val refreshLayout: SmartRefreshLayout? by ViewBinder.lazyView(this, R.id.rl_user_list_refresh)
    private val adapter: UserFollowAdapter by lazy { UserFollowAdapter(this) }

    private var page = 1
    private val pageSize = 20

    override fun getLayoutId(): Int = R.layout.activity_user_list

    override fun initView() {
        setTitle("粉丝")
        adapter.setEmptyLayout(R.layout.empty_data_layout)
        recyclerView?.adapter = adapter
        refreshLayout?.setOnRefreshLoadMoreListener(this)
        // When the adapter invokes this callback, the list reloads from the first page, just like
        // a pull-to-refresh.
        adapter.activityLauncher = {
            page = 1
            loadFans(true)
        }
    }

    override fun initData() {
        loadFans(true)
    }

    private fun loadFans(isRefresh: Boolean) {
        HttpRequestImpl(this, 1)
            .setConfig(
                UserFansApi().apply {
                    // The current page is read when the request is built, so the caller must
                    // update page before calling loadFans.
                    this.page = this@FansActivity.page
                    this.pageSize = this@FansActivity.pageSize
                }
            )
            .request(object : HttpCallbackProxy<HttpData<UserFansApi.Bean>>(this) {
                override fun onHttpSuccess(data: HttpData<UserFansApi.Bean>) {
                    val bean = data.data
                    val list = bean?.list.orEmpty()
                    if (isRefresh) {
                        adapter.setData(list)
                        refreshLayout?.finishRefresh(true)
                    } else {
                        // An empty page ends paging without touching the adapter.
                        if (list.isEmpty()) {
                            refreshLayout?.finishLoadMoreWithNoMoreData()
                        } else {
                            adapter.addData(list)
                            val total = bean?.total ?: 0
                            val loaded = adapter.dataList.size
                            // More pages are assumed only if this page was full and the total is
                            // either unknown (zero or less) or not yet reached. For example, with
                            // pageSize 20 and total 45, two pages load 40 items, so paging
                            // continues. The third page returns 5 items, which is short, so no
                            // more data is signalled.
                            if (list.size >= pageSize && (total <= 0 || loaded < total)) {
                                refreshLayout?.finishLoadMore(true)
                            } else {
                                refreshLayout?.finishLoadMoreWithNoMoreData()
                            }
                        }
                    }
                }

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    ToastUtils.showMessage(throwable.message ?: "加载失败")
                    if (isRefresh) {
                        refreshLayout?.finishRefresh(0, false, null)
                    } else {
                        // Undoes the increment from onLoadMore so the next attempt asks for the
                        // same page; the check keeps page from dropping below 1.
                        if (page > 1) page--
                        refreshLayout?.finishLoadMore(false)
                    }
                }
            })
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Incremented before the request; loadFans reads the new value, and onHttpFail rolls it
        // back on failure.
        page++
        loadFans(false)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        loadFans(true)
    }

    override fun onTitleClick(titleBar: TitleBar) {}
    override fun onRightClick(titleBar: TitleBar) {}

    override fun onHttpSuccess(result: Any?, cache: Boolean) {
        onHttpSuccess(result)
    }
}
