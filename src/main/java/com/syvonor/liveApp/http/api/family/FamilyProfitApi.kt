/*
 * Describes the paged "family/profit" request and Gson-mapped rows of per-user income and profit
 * figures. The request class has no setters, so its fields keep their initial values: family id 0,
 * empty dates, page 1 and page size 20. Neither ProfitRow nor Bean declares getters.
 */
package com.syvonor.liveApp.http.api.family

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName as JsonField

/** 公会收益。 */
class FamilyProfitApi : HttpApi {
    private var family_id: Long = 0L

    private var start_date: String = ""

    private var end_date: String = ""

    private var page: Int = 1

    private var page_size: Int = 20

    override fun getPath(): String = "family/profit"

    /**
     * Each row keeps stat_date and date, and avatar_url and avatar, as separate fields, each left
     * null when its key is absent.
     */
    class ProfitRow {
        private var id: Long = 0L

        @JsonField("stat_date")
        private var statDate: String? = null
        private var date: String? = null
        @JsonField("user_id")
        private var userId: Long = 0L
        private var nickname: String? = null
        private var name: String? = null

        @JsonField("avatar_url")
        private var avatarUrl: String? = null
        private var avatar: String? = null

        @JsonField("anchor_income")
        private var anchorIncome: Double = 0.0
        @JsonField("guild_profit")
        private var guildProfit: Double = 0.0
        @JsonField("guild_income")
        private var guildIncome: Double = 0.0
        @JsonField("anchor_profit")
        private var anchorProfit: Double = 0.0
        @JsonField("created_at")
        private var createdAt: Long = 0L
    }

    /**
     * The items and list keys are parsed into separate fields, and either may be null.
     */
    class Bean {
        @JsonField("items")
        private var items: List<ProfitRow>? = null

        @JsonField("list")
        private var list: List<ProfitRow>? = null

        private var total: Int = 0
    }
}
