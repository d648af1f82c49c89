/*
 * Shows a paged list of likes the user has received, with pull-to-refresh and load-more. initView
 * wires up the adapter, the empty layout and item clicks. initData, onRefresh and onLoadMore all
 * go through loadReceivedLikes, which requests one page and then either replaces or extends the
 * list before closing the matching refresh or load-more state. The page field is the state that
 * links one load to the next.
 */
package com.syvonor.liveApp.ui.activity.account

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import base.RecyclerAdapter
import binding.lazyActivityView
import com.hjq.bar.TitleBar
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.social.SocialLikesReceivedApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.ui.adapter.LikeCommentNotifyAdapter
import com.syvonor.liveApp.ui.adapter.SocialItem
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.live.request.HttpRequestImpl
import app.ui.action.ToastUtils

/**
 * 已获赞列表（使用 [SocialLikesReceivedApi]）。
 */
class LikesActivity : AppActivity(), OnRefreshLoadMoreListener {

    companion object {
        /**
         * Size of a full page: a load-more result with fewer items is taken as the last page, so
         * 13 items ends paging while 20 keeps load-more enabled.
         */
        private const val PAGE_SIZE = 20
    }

    private val refreshLayout: SmartRefreshLayout? by lazyActivityView(R.id.rl_notify_list_refresh)
    private val recyclerView: RecyclerView? by lazyActivityView(R.id.rv_notify_list)
    private val adapter: LikeCommentNotifyAdapter by lazy { LikeCommentNotifyAdapter(this) }
    /**
     * Number of the last page loaded; onLoadMore asks for page + 1, and a failed load leaves it
     * unchanged so the next attempt requests the same page again.
     */
    private var page: Int = 1

    override fun getLayoutId(): Int = R.layout.activity_notify_list
    override fun initView() {
        setTitle("获赞")
        adapter.setEmptyLayout(R.layout.empty_data_layout)
        adapter.setOnItemClickListener(object : RecyclerAdapter.OnItemClickListener {
            override fun onItemClick(recyclerView: RecyclerView, itemView: View, position: Int) {
                // getOrNull ignores a position that no longer maps to an item, such as a click
                // that arrives after the list was replaced.
                val li = adapter.items.getOrNull(position) ?: return
                // When no detail intent can be built for this like, a toast is shown instead of
                // navigating.
                val intent = ReceivedLikesUtilsKt.buildDynamicDetailIntent(li, this@LikesActivity) ?: run {
                    ToastUtils.show("无效动态")
                    return
                }
                startActivity(intent)
            }
        })
        recyclerView?.adapter = adapter
        // This activity handles both gestures itself through onRefresh and onLoadMore.
        refreshLayout?.setOnRefreshLoadMoreListener(this)
    }

    override fun initData() {
        loadReceivedLikes(1, isRefresh = true)
    }

    private fun loadReceivedLikes(targetPage: Int, isRefresh: Boolean) {
        val httpRequest = HttpRequestImpl(this, 1)
        httpRequest.setConfig(
            SocialLikesReceivedApi().apply {
                setPage(targetPage)
                resetPageSize()
            },
        )
        httpRequest.request(object : HttpCallbackProxy<HttpData<SocialLikesReceivedApi.Bean>>(this) {
            override fun onHttpFail(t: Throwable) {
                super.onHttpFail(t)
                ToastUtils.show(t.message ?: "加载失败")
                // The finish call must match the gesture that started the load, otherwise that
                // indicator keeps spinning.
                if (isRefresh) {
                    refreshLayout?.finishRefresh(0, false, null)
                } else {
                    refreshLayout?.finishLoadMore(false)
                }
            }

            override fun onHttpSuccess(data: HttpData<SocialLikesReceivedApi.Bean>) {
                // Results that arrive after the activity starts closing are dropped so no view is
                // touched.
                if (isFinishing) return
                val wire = data.data?.getList().orEmpty().map { SocialItem.LikeItem(it) }
                if (isRefresh) {
                    // A refresh restarts numbering at page 1 and replaces the whole list.
                    page = 1
                    adapter.setData(wire.toMutableList<SocialItem>())
                    refreshLayout?.finishRefresh(true)
                } else {
                    // The counter advances even when the page comes back empty.
                    page = targetPage
                    if (wire.isEmpty()) {
                        refreshLayout?.finishLoadMoreWithNoMoreData()
                    } else {
                        // 追加到已有数据之后
                        val merged = adapter.items.also { it.addAll(wire) }
                        // The new items are added to the list returned by adapter.items, which is
                        // then handed back to setData, so earlier pages stay ahead of the new
                        // ones.
                        adapter.setData(merged)
                        if (wire.size < PAGE_SIZE) {
                            refreshLayout?.finishLoadMoreWithNoMoreData()
                        } else {
                            refreshLayout?.finishLoadMore(true)
                        }
                    }
                }
            }
        })
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadReceivedLikes(1, isRefresh = true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadReceivedLikes(page + 1, isRefresh = false)
    }

    override fun onRightClick(titleBar: TitleBar) = Unit

    override fun onTitleClick(titleBar: TitleBar) = Unit
}
