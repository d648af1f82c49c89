/*
 * Describes a paged "guild/anchor/performance" request filtered by guild id, period and date, and
 * the per-anchor rows it returns. Setters clamp negative ids and periods to 0 and paging values
 * below 1 to 1. Rows read several JSON keys for the same fact, and their getters pick the first
 * usable one: user_id before id, nickname before name, and live_duration before the second
 * counters. Bean likewise takes list before items.
 */
package com.syvonor.liveApp.http.api.family

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName as JsonField

/** 公会主播业绩。 */
class FamilyAnchorPerformanceApi : HttpApi {

    private var guild_id: Long = 0L

    /** 统计周期：0=今天 1=本周 2=本月 */
    private var period: Int = PERIOD_TODAY

    private var page: Int = 1

    private var page_size: Int = 20

    /**
     * Stored as given with no format check, and empty until setDate is called.
     */
    private var date: String = ""

    fun setDate(date: String) {
        this.date = date
    }

    fun setGuildId(id: Long) {
        guild_id = if (id < 0L) 0L else id
    }

    fun setPeriod(value: Int) {
        // Only negative values are clamped. Values above PERIOD_MONTH, such as 5, pass through
        // unchanged.
        period = if (value < 0) 0 else value
    }

    fun setPage(p: Int) {
        page = if (p < 1) 1 else p
    }

    fun setPageSize(ps: Int) {
        page_size = if (ps < 1) 1 else ps
    }

    override fun getPath(): String = "guild/anchor/performance"

    class AnchorPerformanceRow {
        private var id: Long = 0L
        @JsonField("user_id")
        private var userId: Long = 0L
        private var nickname: String? = null
        private var name: String? = null
        private var avatar: String? = null
        @JsonField("avatar_url")
        private var avatarUrl: String? = null
        private var rank: Int = 0

        /** 主播收益 */
        @JsonField("income")
        private var income: Double = 0.0
        @JsonField("revenue")
        private var revenue: Long = 0L
        @JsonField("flow")
        private var flow: Long = 0L
        /** 直播累计秒数 */
        @JsonField("live_seconds")
        private var liveSeconds: Long = 0L
        /** 直播时长；若返回 HH:mm:ss 可替代 live_seconds */
        @JsonField("live_duration")
        private var liveDuration: String? = null
        @JsonField("duration_seconds")
        private var durationSeconds: Long = 0L
        /** 礼物收益 */
        @JsonField("gift_income")
        private var gift_income: Long = 0L
        /** 公会抽成 */
        private var family_profit: Int = 0

        /**
         * Falls back to id when user_id is 0 or negative, and returns 0 when neither is positive.
         */
        fun getUserId(): Long {
            if (userId > 0L) return userId
            if (id > 0L) return id
            return 0L
        }

        fun getDisplayName(): String {
            var n = nickname?.trim().orEmpty()
            if (n.isEmpty()) {
                n = name?.trim().orEmpty()
            }
            // When both names are blank or missing, the literal "用户" is returned.
            if (n.isEmpty()) n = "用户"
            return n
        }

        /**
         * After trimming, avatar is preferred over avatar_url. Returns null when both are null or
         * blank.
         */
        fun getAvatar(): String? {
            val a = avatar?.trim()
            if (!a.isNullOrEmpty()) return a
            val u = avatarUrl?.trim()
            if (!u.isNullOrEmpty()) return u
            return null
        }

        fun getRank(): Int = rank

        fun getIncome(): Double = income

        fun getGiftIncome(): Long = gift_income

        /** 解析为直播秒数：优先 live_duration（纯数字或 H:mm:ss），否则 live_seconds / duration_seconds */
        fun getLiveSeconds(): Long {
            val dur = liveDuration?.trim().orEmpty()
            if (dur.isNotEmpty()) {
                // A plain number such as "5400" is taken as seconds, and a negative number becomes
                // 0.
                dur.toLongOrNull()?.let { n ->
                    return if (n < 0L) 0L else n
                }
                val parts = dur.split(":")
                // Only exactly three colon-separated numbers are accepted. For example, "1:30:15"
                // gives 3600 + 1800 + 15 = 5415. "90:00" or a non-numeric part falls through to
                // the counters below.
                if (parts.size == 3) {
                    val h = parts[0].toLongOrNull()
                    val m = parts[1].toLongOrNull()
                    val s = parts[2].toLongOrNull()
                    if (h != null && m != null && s != null) {
                        val total = h * 3600L + m * 60L + s
                        return if (total < 0L) 0L else total
                    }
                }
            }
            // Reached when live_duration is empty or cannot be parsed. Counters that are not
            // positive are skipped, ending at 0.
            if (liveSeconds > 0L) return liveSeconds
            if (durationSeconds > 0L) return durationSeconds
            return 0L
        }
    }

    class Bean {
        @JsonField("items")
        private var items: List<AnchorPerformanceRow>? = null

        @JsonField("list")
        private var list: List<AnchorPerformanceRow>? = null

        private var total: Int = 0

        /** 主列表：优先 list，兼容仅 items */
        fun getList(): List<AnchorPerformanceRow> = list ?: items ?: ArrayList()

        fun getTotal(): Int = total
    }

    companion object {
        const val PERIOD_TODAY = 0
        const val PERIOD_WEEK = 1
        const val PERIOD_MONTH = 2
    }
}
