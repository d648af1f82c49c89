package com.syvonor.liveApp.ui.adapter

/**
 * 金蛋奖励展示项
 */
data class GoldenEggRewardItem(
    val title: String,
    val iconResId: Int,
    val valueLabel: String,
    val isPremium: Boolean = true,
    val iconUrl: String? = null
)
