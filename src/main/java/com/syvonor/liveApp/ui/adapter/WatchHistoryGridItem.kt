package com.syvonor.liveApp.ui.adapter

/**
 * 观看记录网格卡片数据（item_watch_history_grid）
 */
data class WatchHistoryGridItem(
    val dramaId: Long,
    val title: String,
    val watchPercent: Int,
    val tag: String,
    val coverUrl: String?,
)
