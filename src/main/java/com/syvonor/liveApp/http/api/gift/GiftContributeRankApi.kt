package com.syvonor.liveApp.http.api.gift

import ca.c_2
import d8.b_2

/**
 * 贡献榜接口
 */
class GiftContributeRankApi : c_2 {

    override fun d(): String = "gift/contribute/rank"

    @b_2("room_id")
    private var roomId: Long = 0
    /**
     * This class has no setters, so room, period, board type and limit keep these initial values.
     */
    private var period: String = "day"
    @b_2("board_type")
    private var boardType = 0
    private var limit = 20

    class Bean {
        @b_2("rank_list")
        private var rankList: List<RankItem>? = null
    }

    class RankItem {
        private var rank = 0
        @b_2("user_id")
        private var userId = 0L
        private var nickname: String? = null
        private var avatar: String? = null
        private var amount = 0L
    }
}
