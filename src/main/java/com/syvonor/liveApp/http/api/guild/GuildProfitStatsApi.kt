/*
 * Describes the guild profit statistics endpoint and its response model. The date range, guild id
 * and paging are kept as request fields. Setters trim the dates and clamp a negative guild id to
 * 0. The response holds summary blocks for today, this week and a range, plus daily rows under
 * "list" or "items".
 */
package com.syvonor.liveApp.http.api.guild

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName as JsonField

class GuildProfitStatsApi : HttpApi {

    /**
     * Dates are stored as given after trimming, and no format is checked here.
     */
    @field:JsonField("start_date")
    private var start_date: String = ""

    @field:JsonField("end_date")
    private var end_date: String = ""

    @field:JsonField("guild_id")
    private var guild_id: Long = 0

    private var page: Int = 1

    @field:JsonField("page_size")
    private var page_size: Int = 20

    override fun getPath(): String = "guild/profit/stats"

    fun setStartDate(startDate: String) {
        this.start_date = startDate.trim()
    }

    fun setEndDate(endDate: String) {
        this.end_date = endDate.trim()
    }

    fun setGuildId(guildId: Long) {
        this.guild_id = if (guildId < 0L) 0L else guildId
    }

    fun resetPage() {
        this.page = 1
    }

    fun useLargePageSize() {
        // Nothing here returns page_size to 20 once it has been raised, since resetPage only
        // touches page.
        this.page_size = 100
    }

    class Bean {
        /**
         * This field has no annotation, so Gson reads it from the "today" key by its field name,
         * as range does from "range".
         */
        var today: ProfitStatsBlock? = null
            private set

        @JsonField("this_week")
        var thisWeek: ProfitStatsBlock? = null
            private set

        private var range: ProfitStatsBlock? = null

        @JsonField("list")
        private var list: List<DailyProfitRow>? = null

        @JsonField("items")
        private var items: List<DailyProfitRow>? = null

        private var total: Int = 0

        private var page: Int = 0

        @JsonField("page_size")
        private var pageSize: Int = 0
    }

    class ProfitStatsBlock {
        @JsonField("total_flow")
        var totalFlow: Long = 0
            private set

        @JsonField("total_income")
        var totalIncome: Double = 0.0
            private set

        @JsonField("guild_income")
        var guildIncome: Double = 0.0
            private set
    }

    class DailyProfitRow {
        private var date: String? = null

        @JsonField("total_flow")
        private var totalFlow: Long = 0

        @JsonField("total_income")
        private var totalIncome: Long = 0

        @JsonField("guild_income")
        private var guildIncome: Long = 0
    }
}
