package app.live.message

import d8.b_2

/**
 * Every field has a default, so Kotlin also generates a no-argument JVM constructor.
 */
data class OnlineTopEntry(
    @b_2("user_id") val userId: Long = 0,
    @b_2("nickname") val nickname: String = "",
    @b_2("avatar") val avatar: String = "",
    @b_2("level") val level: Int = 0,
    @b_2("vip_level") val vipLevel: Int = 0,
    @b_2("enter_time") val enterTime: Long = 0,
    @b_2("contribute_value") val contributeValue: Long = 0,
    @b_2("rank") val rank: Int = 0
)
