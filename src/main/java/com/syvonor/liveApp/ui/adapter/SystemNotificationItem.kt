/*
 * Holds one system notification. markAsRead returns a copy with isRead true and leaves the
 * original unchanged.
 */
package com.syvonor.liveApp.ui.adapter

data class SystemNotificationItem(
    val id: Long,
    val title: String,
    val content: String,
    val time: String,
    val isRead: Boolean,
) {
    fun markAsRead(): SystemNotificationItem = copy(isRead = true)
}
