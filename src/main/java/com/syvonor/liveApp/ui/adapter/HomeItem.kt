/*
 * Models the two kinds of home list entries: a banner with preset Chinese text, and a live room
 * card carrying display fields and a fallback cover resource.
 */
package com.syvonor.liveApp.ui.adapter

import com.syvonor.liveApp.R

sealed class HomeItem {
    // 绿色公约Banner
    data class BannerItem(
        val title: String = "绿色公约",
        val subtitle: String = "共筑绿色和谐网络环境~",
        val rightImageResId: Int = 0
    ) : HomeItem()

    // 主播直播间卡片
    data class CardItem(
        val roomId: Long,
        val coverUrl: String?,
        val anchorLevelIconUrl: String?,
        val guildName: String,
        val title: String,
        val popularity: String,
        val coverResId: Int = R.mipmap.launcher_ic, // 默认占位图
    ) : HomeItem()
}
