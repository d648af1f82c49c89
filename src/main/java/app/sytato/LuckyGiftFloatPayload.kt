/*
 * Groups sender, gift, multiple, level and diamond totals; avatar and level nullable.
 */
package app.sytato

data class LuckyGiftFloatPayload(
    val nickname: String,
    val avatarUrl: String?,
    val giftName: String,
    val multiple: Int,
    val levelName: String?,
    val rewardDiamonds: Long,
    val totalPrice: Long
)
