package com.syvonor.liveApp.ui.dialog.square

/**
 * 话题数据
 */
data class TopicItem (val topicId: Long, val name: String, val selected: Boolean)
