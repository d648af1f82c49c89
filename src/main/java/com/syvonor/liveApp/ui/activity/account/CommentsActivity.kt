/*
 * Shows a paged list of comments the user has received, with pull-to-refresh and load-more driven
 * by SmartRefreshLayout. Refresh loads page 1 and replaces the adapter data, while load-more asks
 * for the page after the last one loaded and appends to it. Each server row is wrapped as a
 * SocialItem.CommentItem, and tapping one opens the intent built by ReceivedLikesUtilsKt, or shows
 * a toast when none can be built.
 */
package com.syvonor.liveApp.ui.activity.account

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import base.RecyclerAdapter
import binding.lazyActivityView
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.social.SocialCommentsReceivedApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.ui.adapter.LikeCommentNotifyAdapter
import com.syvonor.liveApp.ui.adapter.SocialItem
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.live.request.HttpRequestImpl
import app.ui.action.ToastUtils

class CommentsActivity : AppActivity(), OnRefreshLoadMoreListener {

    private val refreshLayout by lazyActivityView<SmartRefreshLayout>(R.id.rl_notify_list_refresh)
    private val recyclerView by lazyActivityView<RecyclerView>(R.id.rv_notify_list)

    private val adapter by lazy { LikeCommentNotifyAdapter(this) }

    /**
     * Number of the last page loaded; it changes only on success, so a failed load-more requests
     * the same page again next time.
     */
    private var page = 1

    override fun getLayoutId(): Int {
        return R.layout.activity_notify_list
    }

    override fun initView() {
        setTitle("评论")
        adapter.setEmptyLayout(R.layout.empty_data_layout)
        adapter.setOnItemClickListener(object : RecyclerAdapter.OnItemClickListener {
            override fun onItemClick(recyclerView: RecyclerView, itemView: View, position: Int) {
                // A tap on a position with no data row returns without doing anything.
                val socialItem = adapter.data.getOrNull(position) as SocialItem? ?: return
                val intent = ReceivedLikesUtilsKt.buildDynamicDetailIntent(socialItem, this@CommentsActivity)
                if (intent == null) {
                    ToastUtils.show("无效动态")
                    return
                }
                startActivity(intent)
            }
        })
        recyclerView?.adapter = adapter
        refreshLayout?.setOnRefreshLoadMoreListener(this)
    }

    override fun initData() {
        loadReceivedComments(1, true)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadReceivedComments(1, true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadReceivedComments(page + 1, false)
    }

    private fun loadReceivedComments(pageNum: Int, isRefresh: Boolean) {
        val request = HttpRequestImpl(this, 1)
        request.setConfig(
            SocialCommentsReceivedApi().apply {
                setPage(pageNum)
                resetPageSize()
            },
        )
        request.request(object : HttpCallbackProxy<HttpData<SocialCommentsReceivedApi.Bean>>(this) {
            override fun onHttpSuccess(data: HttpData<SocialCommentsReceivedApi.Bean>) {
                if (isFinishing) {
                    return
                }
                // A null body or null list counts as an empty page.
                val list = (data.getData()?.list ?: listOf()).map { SocialItem.CommentItem(it) }
                if (isRefresh) {
                    page = 1
                    // An empty refresh result leaves the adapter empty, so the empty layout set in
                    // initView is shown.
                    adapter.setData(list.toList())
                    refreshLayout?.finishRefresh(true)
                } else {
                    // The page advances even when the page comes back empty; for example, with
                    // page 2 loaded, load-more asks for 3, gets no rows, sets page to 3 and stops
                    // further loading.
                    page = pageNum
                    if (list.isEmpty()) {
                        refreshLayout?.finishLoadMoreWithNoMoreData()
                    } else {
                        // The new rows are appended to the adapter's current list, which is then
                        // set back on the adapter.
                        val merged = adapter.data
                        merged.addAll(list)
                        adapter.setData(merged)
                        // A short page means the last page was reached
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
                ToastUtils.show(throwable.message ?: "加载失败")
                if (isRefresh) {
                    // Ends the refresh animation right away with a failure state; the data already
                    // shown stays as it was.
                    refreshLayout?.finishRefresh(0, false, null)
                } else {
                    refreshLayout?.finishLoadMore(false)
                }
            }
        })
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
