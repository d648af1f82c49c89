package com.syvonor.liveApp.http.api.gift

import ca.c_2
import d8.b_2

/**
 * 奖池接口
 */
class GiftJackpotApi : c_2 {

    override fun d(): String = "gift/jackpot"

    /**
     * jackpotAmount defaults to 0, so an absent value reads the same as an empty jackpot.
     */
    class Bean {
        @b_2("jackpot_amount")
        var jackpotAmount = 0L

        @b_2("recent_winners")
        private var recentWinners: List<RecentWinner>? = null
    }

    class RecentWinner {
        private var nickname: String? = null
        @b_2("gift_name")
        private var giftName: String? = null
        private var amount = 0L
        private var time = 0L
    }
}
