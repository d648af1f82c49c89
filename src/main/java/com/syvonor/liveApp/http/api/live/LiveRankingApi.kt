/*
 * Describes a ranking request whose type picks one of ten boards, numbered 0 to 9 in the
 * companion, and models the reply as Bean holding RankItem rows. RankItem trims text from the
 * reply and returns null instead of blank strings for image fields. It also picks a nobility image
 * from three fields in a fixed order.
 */
package com.syvonor.liveApp.http.api.live

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName as JsonField

/** 榜单接口，type 取值见 TYPE_* 常量 */
class LiveRankingApi : HttpApi {

    override fun getPath(): String = "ranking"

    companion object {
        const val TYPE_PROFIT_DAY = 0
        const val TYPE_PROFIT_WEEK = 1
        const val TYPE_PROFIT_MONTH = 2
        const val TYPE_PROFIT_TOTAL = 3
        const val TYPE_CONSUME_DAY = 4
        const val TYPE_CONSUME_WEEK = 5
        const val TYPE_CONSUME_MONTH = 6
        const val TYPE_CONSUME_TOTAL = 7
        const val TYPE_ROOM_GIFT = 8
        const val TYPE_FAMILY = 9
    }

    private var type: Int = TYPE_PROFIT_DAY

    fun setType(type: Int) {
        // Clamps out-of-range values to the nearest end: -1 becomes TYPE_PROFIT_DAY (0) and 12
        // becomes TYPE_FAMILY (9). The stored type therefore always names one of the constants
        // above.
        this.type = type.coerceIn(0, TYPE_FAMILY)
    }

    class Bean {

        @JsonField("list")
        private var list: List<RankItem>? = null
        /**
         * Returns an empty list when the reply has no list key.
         */
        fun getList(): List<RankItem> = list ?: emptyList()

        private var total: Int = 0

    }

    class RankItem {

        private var rank: Int = 0
        fun getRank(): Int = rank

        @JsonField("user_id")
        private var userId: Long = 0L
        fun getUserId(): Long = userId

        private var nickname: String? = null
        fun getNickname(): String = nickname?.trim().orEmpty()

        private var avatar: String? = null
        /**
         * Blank or whitespace-only avatars become null, so callers only need to test for null;
         * getLevelThumb applies the same rule.
         */
        fun getAvatar(): String? = avatar?.trim()?.takeIf { it.isNotEmpty() }

        @JsonField("nobility_level")
        private var nobilityLevel: String? = null

        @JsonField("nobility_thumb")
        private var nobilityThumb: String? = null

        @JsonField("nobility_icon")
        private var nobilityIcon: String? = null

        private var level_thumb: String? = null
        fun getLevelThumb(): String? = level_thumb?.trim()?.takeIf { it.isNotEmpty() }

        fun getNobilityImageUrl(): String? {
            val candidates = listOf(nobilityIcon, nobilityThumb, nobilityLevel)
            for (u in candidates) {
                if (u.isNullOrBlank()) continue
                val t = u.trim()
                val ok = t.startsWith("http://", true) ||
                    t.startsWith("https://", true) ||
                    t.startsWith("//")
                if (ok) return t
            }
            return null
        }

        private var score: Long = 0L

        private var score_display: String? = null
        /**
         * Returned exactly as received, with no trimming or blank check, unlike the other text
         * getters.
         */
        fun getScoreDisplay(): String? = score_display

        @JsonField("room_id")
        private var roomId: Long = 0L

    }

}
