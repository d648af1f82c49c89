/*
 * Shows a paged list of system notifications with pull-to-refresh, load-more, per-item
 * mark-as-read, mark-all-read and clear-all. Every refresh or first load fetches page 1, replaces
 * the list, then sends one mark-read request with no ids, whose success marks every row read in
 * the adapter. Load-more asks for the page after the last one that loaded. Tapping an unread row
 * marks just that row. Clear-all needs confirming in a dialog and empties the list. Each success
 * callback returns early if the activity is finishing, and mark-read and clear successes also
 * refresh the shared notification badge.
 */
package com.syvonor.liveApp.ui.activity.account

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import base.BaseDialog
import binding.lazyActivityView
import com.hjq.bar.TitleBar
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.notification.NotificationListApi
import com.syvonor.liveApp.http.api.notification.NotificationReadApi
import com.syvonor.liveApp.http.api.notification.NotificationSystemClearApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.im.MessageBadgeStore
import com.syvonor.liveApp.ui.adapter.SystemNotificationAdapter
import com.syvonor.liveApp.ui.adapter.SystemNotificationItem
import com.syvonor.liveApp.ui.dialog.common.MessageDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.ui2.ConfirmListener
import mapper.NotificationMapper
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.live.request.HttpRequestBuilder
import app.live.request.HttpRequestImpl
import app.ui.action.ToastUtils

class SystemNotificationsActivity : AppActivity(), OnRefreshLoadMoreListener {

    private val refreshLayout: SmartRefreshLayout? by lazyActivityView(R.id.rl_notify_list_refresh)
    private val recyclerView: RecyclerView? by lazyActivityView(R.id.rv_notify_list)
    private val adapter: SystemNotificationAdapter by lazy { SystemNotificationAdapter(this) }

    /**
     * Holds the last page that loaded successfully. It changes only in success callbacks, so a
     * failed load-more asks for the same page again.
     */
    private var page = 1

    override fun getLayoutId(): Int = R.layout.activity_notify_list

    override fun initView() {
        setTitle(R.string.message_system_title)
        setRightTitle(R.string.message_system_all_read)
        adapter.setEmptyView(R.layout.empty_system_notifications)
        // The lambda's second argument is the RecyclerView and the third is the row view. They are
        // passed to handleItemClick in that order.
        adapter.setOnItemClickListener { view, itemView, position -> handleItemClick(this, view, itemView, position) }
        recyclerView?.adapter = adapter
        // This activity handles both gestures, and both go through loadNotifications.
        refreshLayout?.setOnRefreshLoadMoreListener(this)
    }

    override fun initData() {
        loadNotifications(1, true)
    }

    override fun onRightClick(titleBar: TitleBar) {
        showClearConfirm()
    }

    override fun onTitleClick(titleBar: TitleBar) = Unit

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadNotifications(1, true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadNotifications(page + 1, false)
    }

    /**
     * Forwards to the one-argument onHttpSuccess overload and drops the cache flag.
     */
    override fun onHttpSuccess(result: Any?, cache: Boolean) {
        onHttpSuccess(result)
    }

    /**
     * The reset flag decides whether the result replaces the list (refresh) or is appended
     * (load-more), and which refresh-layout animation is finished.
     */
    private fun loadNotifications(requestPage: Int, reset: Boolean) {
        HttpRequestImpl(this, 1).apply {
            setConfig(NotificationListApi().apply {
                setPage(requestPage)
                setPageSize(PAGE_SIZE)
            })
        }.request(object : HttpCallbackProxy<HttpData<NotificationListApi.Bean>>(this) {
            override fun onHttpSuccess(result: HttpData<NotificationListApi.Bean>) {
                if (isFinishing) return
                // A missing body or list becomes an empty list, so a refresh with no data clears
                // the screen instead of failing.
                val notifications = result.data?.getList().orEmpty().map(::toUiItem)
                if (reset) {
                    page = 1
                    adapter.setData(notifications.toMutableList())
                    refreshLayout?.finishRefresh(true)
                    // No ids and no position: every loaded item is shown as read afterwards
                    markRead(emptyList(), -1)
                    return
                }
                page = requestPage
                // Any empty page ends paging. A short page also ends it: with 45 items in total,
                // pages 1 and 2 return 20 each and page 3 returns 5, which is under 20, so
                // load-more stops there.
                if (notifications.isEmpty()) {
                    refreshLayout?.finishLoadMoreWithNoMoreData()
                } else {
                    // Appends to the adapter's current item list and hands that same list back to
                    // setData.
                    val items = adapter.items
                    items.addAll(notifications)
                    adapter.setData(items)
                    if (notifications.size < PAGE_SIZE) refreshLayout?.finishLoadMoreWithNoMoreData() else refreshLayout?.finishLoadMore(true)
                }
            }

            override fun onHttpFail(throwable: Throwable) {
                super.onHttpFail(throwable)
                ToastUtils.show(throwable.message ?: getString(R.string.message_system_load_failed))
                // Only the animation that was started is stopped, reported as failed.
                if (reset) refreshLayout?.finishRefresh(0, false, null) else refreshLayout?.finishLoadMore(false)
            }
        })
    }

    /**
     * With a valid adapterPosition, success updates only that row; for example, position 3 with 10
     * rows updates row 3. With -1, or a position no longer in range after the list changed, every
     * row is marked read.
     */
    private fun markRead(ids: List<Long>, adapterPosition: Int) {
        HttpRequestBuilder(this, 1).apply {
            setConfig(NotificationReadApi().apply { setNotificationIds(ids) })
        }.request(object : HttpCallbackProxy<HttpData<Any>>(this) {
            override fun onHttpSuccess(result: HttpData<Any>) {
                if (isFinishing) return
                if (adapterPosition >= 0 && adapterPosition < adapter.items.size) {
                    adapter.setItem(adapterPosition, adapter.items[adapterPosition].markAsRead())
                } else {
                    adapter.setData(adapter.items.map { it.markAsRead() }.toMutableList())
                }
                // Runs after the local rows change, so the badge is refreshed once the server has
                // accepted the read.
                MessageBadgeStore.refreshNotificationBadge(this@SystemNotificationsActivity)
            }

            override fun onHttpFail(throwable: Throwable) {
                super.onHttpFail(throwable)
                ToastUtils.show(throwable.message ?: getString(R.string.message_system_mark_read_failed))
            }
        })
    }

    /**
     * The clear request runs only from the confirm callback, so dismissing the dialog leaves the
     * list untouched.
     */
    private fun showClearConfirm() {
        MessageDialog.Builder(this).apply {
            setMessage(R.string.message_system_clear_confirm)
            listener = object : ConfirmListener {
                override fun onConfirm(dialog: BaseDialog) {
                    clearAllSystemNotifications()
                }
            }
            show()
        }
    }

    private fun clearAllSystemNotifications() {
        HttpRequestImpl(this, 0).apply {
            setConfig(NotificationSystemClearApi())
        }.request(object : HttpCallbackProxy<HttpData<Any>>(this) {
            override fun onHttpSuccess(result: HttpData<Any>) {
                if (isFinishing) return
                // Resets paging and clears the no-more-data state, so a later refresh can load
                // more pages again.
                page = 1
                adapter.setData(mutableListOf())
                refreshLayout?.setNoMoreData(false)
                MessageBadgeStore.refreshNotificationBadge(this@SystemNotificationsActivity)
            }

            override fun onHttpFail(throwable: Throwable) {
                super.onHttpFail(throwable)
                ToastUtils.show(throwable.message ?: getString(R.string.message_system_clear_failed))
            }
        })
    }

    /**
     * Passes the raw item to NotificationMapper together with the title and default-summary
     * strings from resources.
     */
    private fun toUiItem(item: NotificationListApi.Item): SystemNotificationItem {
        return NotificationMapper.map(
            item,
            getString(R.string.message_system_title),
            getString(R.string.message_system_default_summary),
        )
    }

    companion object {
        private const val PAGE_SIZE = 20

        /**
         * The position must index adapter.items. Rows already read send no request, and an unread
         * row passes its position so only that row is updated.
         */
        fun handleItemClick(activity: SystemNotificationsActivity, recyclerView: RecyclerView?, itemView: View?, position: Int) {
            val item = activity.adapter.items[position]
            if (!item.isRead) activity.markRead(listOf(item.id), position)
        }
    }
}
