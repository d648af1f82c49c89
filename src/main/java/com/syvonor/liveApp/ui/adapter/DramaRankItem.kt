/*
 * Holds one ranked drama series row for display, defaulting its cover to the launcher icon
 * resource.
 */
package com.syvonor.liveApp.ui.adapter

import com.syvonor.liveApp.R

data class DramaRankItem(
    val rank: Int,
    val seriesId: String,
    val coverResId: Int = R.mipmap.launcher_ic,
    val coverUrl: String?,
    val title: String,
    val description: String,
    val playCount: String,
    val totalEpisodes: Int
)
