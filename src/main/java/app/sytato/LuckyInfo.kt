package app.sytato

/**
 * A lucky-gift win read from a gift message: the multiple, its level label and colour, and the
 * diamonds spent, won and in total.
 */
data class LuckyInfo(
    val multiple: Int,
    val level: String?,
    val levelName: String?,
    val levelColor: String?,
    val costDiamonds: Long,
    val rewardDiamonds: Long,
    val totalDiamonds: Long,
    val minMultiple: Int,
    val maxMultiple: Int
)
