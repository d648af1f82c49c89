/*
 * Shows the user's follow list page by page, using UserFollowsApi and a pull-to-refresh layout. A
 * refresh replaces the adapter's data, and a load-more appends to it. Both share the mutable page
 * counter that loadFollows reads when it builds each request. A UserFollowStateEvent and the
 * adapter's resultLauncher both restart the list from page 1. The activity registers with EventBus
 * in initView and unregisters in onDestroy.
 */
package com.syvonor.liveApp.ui.activity.account

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import binding.lazyActivityView
import com.hjq.bar.TitleBar
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.UserFollowsApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.manager.UserFollowStateEvent
import com.syvonor.liveApp.ui.adapter.UserFollowAdapter2
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.live.request.HttpRequestImpl
import app.ui.action.ToastUtils

class FollowListActivity : AppActivity(), OnRefreshLoadMoreListener {

    /**
     * Both views are nullable and every use goes through ?., so a missing view turns the call into
     * a no-op instead of a crash.
     */
    private val refreshLayout by lazyActivityView<SmartRefreshLayout?>(R.id.rl_user_list_refresh)
    private val recyclerView by lazyActivityView<RecyclerView?>(R.id.rv_user_list)

    private val adapter by lazy { UserFollowAdapter2(this) }
    /**
     * The page number starts at 1. onLoadMore raises it before the request goes out, and a failed
     * load-more lowers it again.
     */
    private var page = 1
    private val pageSize = 20

    override fun getLayoutId(): Int {
        return R.layout.activity_user_list
    }

    override fun initView() {
        setTitle("关注")
        adapter.setEmptyLayout(R.layout.empty_data_layout)
        // Clicks are forwarded to the companion handleItemClick, which looks up the item by
        // position in the adapter's data.
        adapter.setOnItemClickListener { view, itemView, position -> handleItemClick(this, view, itemView, position) }
        recyclerView?.adapter = adapter
        refreshLayout?.setOnRefreshLoadMoreListener(this)
        // The adapter can ask for a full reload, which resets paging the same way onRefresh does.
        adapter.resultLauncher = { resetAndReload(this) }
        // The guard matters because EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun initData() {
        loadFollows(true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        loadFollows(false)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        loadFollows(true)
    }

    override fun onTitleClick(titleBar: TitleBar?) {}
    override fun onRightClick(titleBar: TitleBar?) {}

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /**
     * Any follow-state change throws away the loaded pages and refetches from the first page on
     * the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserFollowStateEvent(event: UserFollowStateEvent) {
        page = 1
        loadFollows(true)
    }

    /**
     * isRefresh decides two things: whether the adapter data is replaced or appended, and which
     * finish call closes the matching indicator.
     */
    private fun loadFollows(isRefresh: Boolean) {
        HttpRequestImpl(this).apply {
            setConfig(UserFollowsApi().apply {
                // The current page is copied into the request when the request is built, so
                // onLoadMore must raise page before calling this.
                this.page = this@FollowListActivity.page
                this.pageSize = this@FollowListActivity.pageSize
            })
            request(object : HttpCallbackProxy<HttpData<UserFollowsApi.Bean>>(this@FollowListActivity) {
                override fun onHttpFail(t: Throwable) {
                    super.onHttpFail(t)
                    ToastUtils.show(t.message ?: "加载失败")
                    if (isRefresh) {
                        refreshLayout?.finishRefresh(0, false, null)
                    } else {
                        // Rolling the page back lets the next load-more retry the same page. For
                        // example, if page 3 fails, page goes back to 2 and the next swipe asks
                        // for 3 again.
                        if (page > 1) page--
                        refreshLayout?.finishLoadMore(false)
                    }
                }

                override fun onHttpSuccess(result: HttpData<UserFollowsApi.Bean>) {
                    val data = result.data?.list
                    data!!
                    if (isRefresh) {
                        adapter.setData(data)
                        refreshLayout?.finishRefresh(true)
                    } else {
                        // An empty page ends paging without touching the adapter, but page stays
                        // raised.
                        if (data.isEmpty()) {
                            refreshLayout?.finishLoadMoreWithNoMoreData()
                            return
                        }
                        adapter.addData(data)
                        val total = result.data?.total?.toInt() ?: 0
                        // More pages are offered only when this page was full and the total is
                        // either unknown (0 or less) or not yet reached. With pageSize 20 and
                        // total 45, page 2 leaves 40 items, so paging continues. Page 3 then
                        // returns 5 items, so paging stops.
                        if (data.size >= pageSize && (total <= 0 || adapter.data.size < total)) {
                            refreshLayout?.finishLoadMore(true)
                        } else {
                            refreshLayout?.finishLoadMoreWithNoMoreData()
                        }
                    }
                }
            })
        }
    }


    companion object {
        @JvmStatic
        fun handleItemClick(activity: FollowListActivity, recyclerView: RecyclerView, itemView: View, position: Int) {
            val item = activity.adapter.data[position]
            val targetId = item.id
            // Items whose id is 0 or less do not open a profile.
            if (targetId > 0) {
                activity.startActivity(PersonalHomeActivity.createIntent(activity, targetId))
            }
        }

        @JvmStatic
        private fun resetAndReload(activity: FollowListActivity) {
            // This is the same reset as onRefresh, kept here so the adapter's resultLauncher
            // lambda can call it.
            activity.page = 1
            activity.loadFollows(true)
        }
    }
}
