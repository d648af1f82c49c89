/*
 * Describes a paged request to "guild/family/profit" for one guild over a start and end date, and
 * the profit rows it lists. Dates are stored trimmed and negative guild ids as 0. Paging changes
 * only through resetPage, which sets it back to 1, and useMaxPageSize, which sets it to 100. Each
 * FamilyProfitRow field accepts several alternate JSON names, so one row shape reads data that
 * names income, date or nickname differently.
 */
package com.syvonor.liveApp.http.api.guild

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName as JsonField

class GuildFamilyProfitApi : HttpApi {

    @JsonField("guild_id")
    private var guildId: Long = 0L

    @JsonField("start_date")
    private var startDate: String = ""

    @JsonField("end_date")
    private var endDate: String = ""

    private var page: Int = 1

    @JsonField("page_size")
    private var pageSize: Int = 20

    fun setEndDate(value: String) {
        endDate = value.trim()
    }

    fun setGuildId(guildId: Long) {
        this.guildId = if (guildId < 0L) 0L else guildId
    }

    fun resetPage() {
        page = 1
    }

    override fun getPath(): String = "guild/family/profit"

    fun useMaxPageSize() {
        pageSize = 100
    }

    fun setStartDate(value: String) {
        startDate = value.trim()
    }

    class Bean {

        @JsonField("items")
        private val items: List<FamilyProfitRow>? = null

        @JsonField("list")
        private val list: List<FamilyProfitRow>? = null

        private val page = 0

        @JsonField("page_size")
        private val pageSize = 0

        private val total = 0

        /**
         * list wins over items whenever it is present, even when empty; items is read only when
         * list is null.
         */
        fun getList(): List<FamilyProfitRow> = list ?: items ?: emptyList()
    }

    class FamilyProfitRow {

        @JsonField(value = "anchor_profit", alternate = ["anchor_income", "user_income", "income"])
        private var anchorProfit: Double = 0.0

        private var avatar: String? = null

        @JsonField("avatar_url")
        private val avatarUrl: String? = null

        @JsonField(value = "date", alternate = ["stat_date", "profit_date", "created_date", "day"])
        private var date: String? = null

        @JsonField(value = "guild_profit", alternate = ["guild_income", "family_income", "family_profit"])
        private var guildProfit: Double = 0.0

        @JsonField(value = "nickname", alternate = ["nick_name", "user_name", "name"])
        private var nickname: String? = null

        @JsonField(value = "user_id", alternate = ["uid"])
        private var userId: Long = 0L

        fun getAnchorProfit(): Double = anchorProfit

        /**
         * Order is the reverse of the terminate-list rows: avatar_url comes first, then avatar,
         * each trimmed and skipped if empty.
         */
        fun getAvatar(): String? = avatarUrl?.trim()?.takeIf { it.isNotEmpty() }
            ?: avatar?.trim()?.takeIf { it.isNotEmpty() }

        fun getDate(): String = date?.trim().orEmpty()

        fun getGuildProfit(): Double = guildProfit

        fun getNickname(): String = nickname?.trim().orEmpty()

        fun getUserId(): Long = userId
    }
}
