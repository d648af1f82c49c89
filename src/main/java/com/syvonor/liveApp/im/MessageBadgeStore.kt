package com.syvonor.liveApp.im

import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.notification.NotificationUnreadApi
import com.syvonor.liveApp.http.model.HttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

/**
 * 消息角标维护中心。
 *
 * 两条来源：
 * - notificationBadgeCount：通知 HTTP
 * - imBadgeCount：IM 未读总数
 *
 * tab3BadgeCount 为两条来源之和，任一数据源更新后自动重新计算。
 */
object MessageBadgeStore {

    /** 通知未读数 */
    private val notificationBadgeCount = MutableStateFlow(0)

    /** IM 会话未读数 */
    private val imBadgeCount = MutableStateFlow(0)

    /** Tab3 最终角标 = 通知未读 + 会话未读 */
    val tab3BadgeCount: Flow<Int> = combine(
        notificationBadgeCount,
        imBadgeCount
    ) { notificationCount, conversationCount ->
        val total = notificationCount + conversationCount
        // Each source is non-negative, but two large counts can wrap when added. Int.MAX_VALUE + 1
        // becomes Int.MIN_VALUE and is shown as 0.
        if (total < 0) 0 else total
    }

    /** 更新 IM 未读角标；内部 clamp 到 [0, Int.MAX_VALUE] */
    fun setImBadgeCount(count: Long) {
        // For example, -5 becomes 0 and 3_000_000_000 becomes Int.MAX_VALUE.
        val safe = count.coerceAtLeast(0L).coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
        imBadgeCount.value = safe
    }

    /**
     * 刷新通知角标：调用后端通知中心未读接口。
     */
    fun refreshNotificationBadge(activity: AppActivity) {
        val request = app.live.request.HttpRequestImpl(activity, 1)
        request.setConfig(NotificationUnreadApi())
        request.request(object : HttpCallbackProxy<HttpData<NotificationUnreadApi.Bean?>>(activity) {
            override fun onHttpSuccess(data: HttpData<NotificationUnreadApi.Bean?>) {
                // A result that arrives after the activity began finishing is dropped.
                if (activity.isFinishing) return
                // Missing data counts as 0, and a negative count is stored as 0.
                val count = data.data?.getTotalUnread() ?: 0
                notificationBadgeCount.value = if (count < 0) 0 else count
            }

            // A failed refresh keeps the previous notification count.
            override fun onHttpFail(throwable: Throwable) {
                // 角标刷新失败时忽略
            }
        })
    }
}
