package com.syvonor.liveApp.im

/**
 * 业务推送解析后的统一内部结构。
 */
data class BusinessPushEvent(
    val eventType: String,
    val unreadCount: Int?,
    val hasRedDot: Boolean
)
