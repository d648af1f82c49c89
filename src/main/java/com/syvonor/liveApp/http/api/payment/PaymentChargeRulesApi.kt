/*
 * Describes the recharge-rule list request and the parsed rules. The reply Bean accepts the rules
 * under either a list key or a rules key. Each Rule tolerates several field names for its diamond
 * count and its price, and picks the first one that holds a usable value.
 */
package com.syvonor.liveApp.http.api.payment

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName as JsonField

class PaymentChargeRulesApi : HttpApi {

    override fun getPath() = "payment/charge-rules"

    class Bean {
        /**
         * list wins whenever it is non-null, even if it is empty; rules is used only when list is
         * null, and both null gives an empty list.
         */
        fun getRuleList(): List<Rule> = list ?: rules ?: emptyList()

        @JsonField("list")
        private var list: List<Rule>? = null

        @JsonField("rules")
        private var rules: List<Rule>? = null
    }

    class Rule {
        fun getId(): Long = id

        /**
         * Adds bonus_diamonds to the first of diamond, diamond_amount and diamonds whose sum with
         * the bonus is positive; e.g. diamond 0, diamond_amount 100 and bonus 10 gives 110.
         */
        fun getTotalDiamonds(): Int {
            return when {
                diamond + bonusDiamonds > 0 -> diamond + bonusDiamonds
                diamondAmount + bonusDiamonds > 0 -> diamondAmount + bonusDiamonds
                diamonds + bonusDiamonds > 0 -> diamonds + bonusDiamonds
                else -> 0
            }
        }

        fun getPriceText(): String {
            // A non-blank price string is used after trimming, prefixed with ¥ unless it already
            // starts with the half-width or full-width yuan sign.
            price?.trim()?.takeIf { it.isNotEmpty() }?.let {
                return if (it.startsWith("¥") || it.startsWith("￥")) it else "¥$it"
            }
            if (priceYuan > 0.0) return "¥%.2f".format(priceYuan)
            if (money > 0.0) return "¥%.2f".format(money)
            // amount_fen and amount are divided by 100, so 1999 prints as ¥19.99; when nothing is
            // positive the text is ¥0.00.
            if (amountFen > 0) return "¥%.2f".format(amountFen / 100.0)
            if (amount > 0) return "¥%.2f".format(amount / 100.0)
            return "¥0.00"
        }

        @JsonField("id")
        private var id: Long = 0

        @JsonField("diamond")
        private var diamond: Int = 0

        @JsonField("diamond_amount")
        private var diamondAmount: Int = 0

        @JsonField("diamonds")
        private var diamonds: Int = 0

        @JsonField("bonus_diamonds")
        private var bonusDiamonds: Int = 0

        @JsonField("price")
        private var price: String? = null

        @JsonField("price_yuan")
        private var priceYuan: Double = 0.0

        @JsonField("money")
        private var money: Double = 0.0

        @JsonField("amount_fen")
        private var amountFen: Long = 0

        @JsonField("amount")
        private var amount: Long = 0

        @JsonField("product_id")
        private var productId: String? = null

        @JsonField("ios_product_id")
        private var iosProductId: String? = null

        @JsonField("apple_product_id")
        private var appleProductId: String? = null
    }
}
