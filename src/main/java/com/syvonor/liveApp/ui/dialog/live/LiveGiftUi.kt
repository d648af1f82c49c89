package com.syvonor.liveApp.ui.dialog.live

import com.syvonor.liveApp.R

/**
 * UI model for one gift cell. Lucky multiples count only for category 1, and a non-positive maxNum
 * means "use the default limit".
 */
data class LiveGiftUi(
    val id: Long,
    val iconUrl: String?,
    val name: String,
    val price: Long,
    val defaultIconRes: Int = R.mipmap.launcher_ic,
    val backpackCount: Int = 0,
    val category: Int = 0,
    val luckyMinMultiple: Int = 0,
    val luckyMaxMultiple: Int = 0,
    val maxNum: Int = 0,
    val isPlatGift: Boolean = false,
    val quantityOptions: List<Int> = listOf(1),
) {

    // Only lucky gifts (category 1) with a valid min < max range show their multiples.
    fun luckyMultipleRange(): String? {
        // For example, category 1 with 10 and 500 gives "10~500". Any other category, or a zero or
        // negative bound, shows nothing.
        if (category != 1 || luckyMinMultiple <= 0 || luckyMaxMultiple <= 0) return null
        // Equal bounds such as 5 and 5 also return null.
        if (luckyMinMultiple >= luckyMaxMultiple) return null
        return "$luckyMinMultiple~$luckyMaxMultiple"
    }

    // Falls back to 1314 when no positive limit is set.
    fun getMaxNumOrDefault(): Int = maxNum.takeIf { it > 0 } ?: 1314
}
