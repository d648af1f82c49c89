/*
 * Holds one entry of an online top list, read from JSON by Gson.
 */
package app.live.message

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Gson can use the no-arg constructor and absent keys keep their
 * defaults.
 */
data class OnlineTopEntry(
    @SerializedName("user_id") val userId: Long = 0,
    @SerializedName("nickname") val nickname: String = "",
    @SerializedName("avatar") val avatar: String = "",
    @SerializedName("level") val level: Int = 0,
    @SerializedName("vip_level") val vipLevel: Int = 0,
    @SerializedName("enter_time") val enterTime: Long = 0,
    @SerializedName("contribute_value") val contributeValue: Long = 0,
    @SerializedName("rank") val rank: Int = 0
)
