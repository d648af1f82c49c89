/*
 * Describes the balance request and its reply, which maps several wallet amounts and exposes the
 * diamond count and one income figure.
 */
package com.syvonor.liveApp.http.api.payment

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName as JsonField

class PaymentBalanceApi : HttpApi {

    override fun getPath() = "payment/balance"

    class Bean {
        fun getDiamond(): Long {
            return diamond
        }

        /**
         * Prefers star_diamond when it is positive, otherwise income; e.g. star_diamond 0 and
         * income 300 returns 300.
         */
        fun getIncomeOrStarDiamond(): Long {
            return if (starDiamond > 0L) starDiamond else income
        }

        private var balance: Long = 0

        private var diamond: Long = 0

        private var income: Long = 0

        @JsonField("star_diamond")
        private var starDiamond: Long = 0

        private var coin: Long = 0

        private var withdrawed: Long = 0
    }
}
