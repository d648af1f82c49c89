package model

/**
 * A live-room rank row: the value it is ordered by and the time it was recorded.
 */
data class RankItem(val value: Long, val time: Long)
