/*
 * Declares the golden egg rank endpoint, with default path gift/egg/rank and room_id and limit
 * fields, and reads a list of GoldenEggSmashApi.Reward rows.
 */
package com.syvonor.liveApp.http.api.gift

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName
import app.math.coerceIn

/**
 * 砸金蛋排行接口。
 *
 * `limit` 默认 20。
 */
class GoldenEggRankApi(private val apiPath: String = "gift/egg/rank") : HttpApi {
    override fun getPath(): String = apiPath

    @SerializedName("room_id") private var room_id: Long = 0
    @SerializedName("limit") private var limit: Int = 20

    fun setRoomId(roomId: Long) {
        room_id = roomId
    }

    fun setLimit() {
        // Takes no argument, so each call sets 20 passed through coerceIn with bounds 1 and 50.
        limit = 20.coerceIn(1, 50)
    }

    class Bean {
        private var list: List<GoldenEggSmashApi.Reward>? = null
        fun getList(): List<GoldenEggSmashApi.Reward> = list ?: ArrayList()
    }
}
