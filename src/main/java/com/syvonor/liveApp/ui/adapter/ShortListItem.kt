/*
 * Holds the display fields of one short-series list entry.
 */
package com.syvonor.liveApp.ui.adapter

data class ShortListItem(
    val id: Int,
    val coverUrl: String?,
    val coverResId: Int,
    val tag: String,
    val title: String,
    val totalEpisodes: Int
)
