/*
 * Declares the jackpot endpoint gift/jackpot. Its Bean carries the jackpot total and a list of
 * RecentWinner rows, which Gson fills by the annotated keys.
 */
package com.syvonor.liveApp.http.api.gift

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName

/**
 * 奖池接口
 */
class GiftJackpotApi : HttpApi {

    override fun getPath(): String = "gift/jackpot"

    class Bean {
        @SerializedName("jackpot_amount")
        var jackpotAmount = 0L

        @SerializedName("recent_winners")
        private var recentWinners: List<RecentWinner>? = null
    }

    class RecentWinner {
        private var nickname: String? = null
        @SerializedName("gift_name")
        private var giftName: String? = null
        private var amount = 0L
        private var time = 0L
    }
}
