/*
 * Declares the golden egg config endpoint, whose path defaults to gift/egg/config and can be
 * replaced through the constructor. Its Bean holds the balance, the enabled flag, cost tiers, two
 * prize lists and rule texts. getCostDiamondsByTier looks up a tier's cost in the server's tiers
 * and falls back to fixed amounts when that tier is missing.
 */
package com.syvonor.liveApp.http.api.gift

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName

/**
 * 砸金蛋配置接口。
 */
class GoldenEggConfigApi(private val apiPath: String = "gift/egg/config") : HttpApi {
    override fun getPath(): String = apiPath

    class Bean {
        /** 钻石余额 */
        @SerializedName("diamond_balance") var diamondBalance: Long = 0
        /** 活动是否开启 */
        @SerializedName("enabled") var isEnabled: Boolean = false
        private var name: String? = null
        /** 档次配置 */
        private var tiers: List<Tier>? = null
        /** 高级奖品 */
        @SerializedName("advanced_prizes") private var advancedPrizes: List<Prize>? = null
        /** 初级奖品 */
        @SerializedName("primary_prizes") private var primaryPrizes: List<Prize>? = null
        /** 奖池规则标题 */
        @SerializedName("rule_title") private var ruleTitle: String? = null
        /** 奖池规则正文 */
        @SerializedName("rule_content") private var ruleContent: String? = null
        /** 法务/免责声明 */
        @SerializedName("legal_content") private var legalContent: String? = null

        fun getAdvancedPrizes(): List<Prize> =
            advancedPrizes ?: ArrayList()

        fun getPrimaryPrizes(): List<Prize> =
            primaryPrizes ?: ArrayList()

        /**
         * Returns costDiamonds of the first Tier whose tier matches. Example: a matching tier with
         * cost 500 gives 500. With no tiers, tier 1 gives 10000, and tier 2 or any other value
         * gives 100000.
         */
        fun getCostDiamondsByTier(tier: Int): Long {
            (tiers ?: ArrayList())
                .firstOrNull { it.tier == tier }
                ?.let { return it.costDiamonds }
            return when (tier) {
                1 -> 10L * 1000L
                else -> 100L * 1000L
            }
        }
    }

    class Prize {
        @SerializedName("gift_id") private var giftId: Long = 0
        @SerializedName("gift_name") private var giftName: String? = null
        @SerializedName("gift_icon") private var giftIcon: String? = null
        @SerializedName("stream_value") var streamValue: Long = 0
        @SerializedName("probability_bp") var probabilityBp: Int = 0
        @SerializedName("sort_order") var sortOrder: Int = 0

        fun getGiftName(): String = giftName?.trim().orEmpty()
        /**
         * Unlike the other icon getters in this package, returns an empty string rather than null
         * for a missing icon.
         */
        fun getGiftIcon(): String = giftIcon?.trim().orEmpty()
    }

    class Tier {
        var tier: Int = 0
        private var name: String? = null
        @SerializedName("cost_diamonds") var costDiamonds: Long = 0
        @SerializedName("draw_times") private var drawTimes: List<Int>? = null
    }
}
