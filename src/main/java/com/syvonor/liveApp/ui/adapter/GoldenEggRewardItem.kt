package com.syvonor.liveApp.ui.adapter

/**
 * 金蛋奖励展示项
 */
data class GoldenEggRewardItem(
    val title: String,
    val iconResId: Int,
    val valueLabel: String,
    val premium: Boolean = true,
    val iconUrl: String? = null
) {
    /**
     * The form the built-in sample lists call: icon, the default-argument mask of the compiled
     * call (it sets nothing), title and value; premium and iconUrl keep their defaults.
     */
    constructor(iconResId: Int, defaultsMask: Int, title: String, valueLabel: String) :
        this(title, iconResId, valueLabel)
}
