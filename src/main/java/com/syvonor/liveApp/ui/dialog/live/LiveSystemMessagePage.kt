/*
 * Runs a paged, pull-to-refresh list of system notifications inside a view. The SmartRefreshLayout
 * calls onRefresh and onLoadMore, and both go through loadNotifications, whose result replaces or
 * extends the adapter's rows. currentPage records the last page loaded, so load-more asks for the
 * next one. markRead sends ids to the server and then updates one row or all rows and refreshes
 * the badge. Every response callback checks attached first and does nothing when it is false.
 */
package com.syvonor.liveApp.ui.dialog.live

import app.ui.action.ToastUtils
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.notification.NotificationListApi
import com.syvonor.liveApp.http.api.notification.NotificationReadApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.im.MessageBadgeStore
import com.syvonor.liveApp.ui.adapter.SystemNotificationAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import mapper.NotificationMapper

class LiveSystemMessagePage(
    val context: Context,
    view: View
) : com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener {
    val refreshLayout: SmartRefreshLayout = view.findViewById(R.id.srl_system_messages)
    val adapter: SystemNotificationAdapter = SystemNotificationAdapter(context).apply {
        setEmptyLayout(R.layout.empty_system_notifications)
        // Tapping an unread row marks just that notification read. Tapping a read row does
        // nothing.
        setOnItemClickListener { _, _, position ->
            val item = items[position]
            if (!item.isRead) {
                markRead(listOf(item.id), position)
            }
        }
    }
    /**
     * Last page loaded. It is 1 after a refresh, so the next load-more requests page 2.
     */
    var currentPage: Int = 1
    @JvmField var loading: Boolean = false
    var attached: Boolean = true

    init {
        view.findViewById<RecyclerView>(R.id.rv_system_messages).apply {
            adapter = this@LiveSystemMessagePage.adapter
        }
        refreshLayout.setOnRefreshLoadMoreListener(this)
    }

    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        loadNotifications(1, isRefresh = true)
    }

    override fun onLoadMore(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        loadNotifications(currentPage + 1, isRefresh = false)
    }

    fun loadNotifications(page: Int, isRefresh: Boolean) {
        // Requests need an AppActivity. With any other context, both refresh and load-more are
        // ended as failed and nothing is sent.
        val activity = context as? AppActivity
        if (activity == null) {
            refreshLayout.finishRefresh(0, false, null)
            refreshLayout.finishLoadMore(false)
            return
        }
        app.live.request.HttpRequestImpl(activity, 1).apply {
            setConfig(NotificationListApi().apply {
                setPage(page)
                setPageSize(PAGE_SIZE)
            })
        }.request(object : HttpCallbackProxy<HttpData<NotificationListApi.Bean?>>(activity) {
                override fun onHttpSuccess(data: HttpData<NotificationListApi.Bean?>) {
                    if (!attached) return
                    val systemDefault = context.getString(R.string.message_system_title)
                    val summaryDefault = context.getString(R.string.message_system_default_summary)
                    // A missing body or list gives an empty list. Each item is mapped with the
                    // localized default title and summary.
                    val items = data.getData()?.getList().orEmpty().map { item ->
                        NotificationMapper.map(item, systemDefault, summaryDefault)
                    }
                    // A refresh replaces all rows and then calls markRead with no ids and position
                    // -1, so after the server reply every loaded row is marked read.
                    if (isRefresh) {
                        currentPage = 1
                        adapter.setData(items.toMutableList())
                        refreshLayout.finishRefresh(true)
                        markRead(emptyList(), -1)
                        return
                    }
                    // The counter moves forward before the empty check, so an empty page still
                    // counts as loaded.
                    currentPage = page
                    if (items.isEmpty()) {
                        refreshLayout.finishLoadMoreWithNoMoreData()
                        return
                    }
                    // The new rows are appended to adapter.items, and that list is passed back to
                    // setData.
                    val current = adapter.items
                    current.addAll(items)
                    adapter.setData(current)
                    // A short page ends paging. With PAGE_SIZE 20, a page of 12 items stops
                    // further load-more, while 20 items allows another.
                    if (items.size < PAGE_SIZE) {
                        refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        refreshLayout.finishLoadMore(true)
                    }
                }

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    if (!attached) return
                    ToastUtils.show(
                        throwable.message ?: context.getString(R.string.message_system_load_failed)
                    )
                    // Ends whichever animation this request started and marks it failed.
                    if (isRefresh) {
                        refreshLayout.finishRefresh(0, false, null)
                    } else {
                        refreshLayout.finishLoadMore(false)
                    }
                }
            })
    }

    /**
     * ids are the notifications to mark read. position is the adapter row to update once the
     * server confirms.
     */
    fun markRead(ids: List<Long>, position: Int) {
        val activity = context as? AppActivity ?: return
        app.live.request.HttpRequestBuilder(activity, 1).apply { setConfig(NotificationReadApi().apply { setNotificationIds(ids) }) }
            .request(object : HttpCallbackProxy<HttpData<Any?>>(activity) {
                override fun onHttpSuccess(data: HttpData<Any?>) {
                    if (!attached) return
                    // A position outside the list marks every loaded item as read
                    if (position in adapter.items.indices) {
                        adapter.setItem(position, adapter.items[position].markAsRead())
                    } else {
                        adapter.setData(adapter.items.map { it.markAsRead() }.toMutableList())
                    }
                    // The badge is refreshed only after the server accepts the read.
                    MessageBadgeStore.refreshNotificationBadge(activity)
                }

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    if (!attached) return
                    ToastUtils.show(
                        throwable.message ?: context.getString(R.string.message_system_mark_read_failed)
                    )
                }
            })
    }

    companion object {
        /**
         * Rows requested per page. Fewer than this in a reply means the last page.
         */
        private const val PAGE_SIZE = 20
    }
}
