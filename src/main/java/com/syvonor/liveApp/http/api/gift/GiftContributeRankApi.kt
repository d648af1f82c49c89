/*
 * Declares the contribution-rank endpoint gift/contribute/rank, its query fields, and the RankItem
 * rows of its reply.
 */
package com.syvonor.liveApp.http.api.gift

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName

/**
 * 贡献榜接口
 */
class GiftContributeRankApi : HttpApi {

    override fun getPath(): String = "gift/contribute/rank"

    @SerializedName("room_id")
    private var roomId: Long = 0
    /**
     * No member here changes roomId, period, boardType or limit, so each instance keeps these
     * defaults.
     */
    private var period: String = "day"
    @SerializedName("board_type")
    private var boardType = 0
    private var limit = 20

    class Bean {
        @SerializedName("rank_list")
        private var rankList: List<RankItem>? = null
    }

    class RankItem {
        private var rank = 0
        @SerializedName("user_id")
        private var userId = 0L
        private var nickname: String? = null
        private var avatar: String? = null
        private var amount = 0L
    }
}
