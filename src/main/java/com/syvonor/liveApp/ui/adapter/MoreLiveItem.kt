/*
 * Holds the data for one live room entry: room, anchor, cover URL and anchor name.
 */
package com.syvonor.liveApp.ui.adapter

data class MoreLiveItem(
    val roomId: Long,
    val anchorId: Long,
    val coverUrl: String?,
    val anchorName: String
)
