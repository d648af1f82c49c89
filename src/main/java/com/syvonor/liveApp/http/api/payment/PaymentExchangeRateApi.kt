/*
 * Describes the exchange-rate reply, whose Bean exposes a fee rate and a star-diamond-to-diamond
 * rate. Each rate reads 0.0 when the reply omits its key.
 */
package com.syvonor.liveApp.http.api.payment

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName as JsonField

class PaymentExchangeRateApi : HttpApi {

    override fun getPath() = "payment/exchange/rate"

    class Bean {
        fun getExchangeFeeRate(): Double = exchangeFeeRate

        fun getStarDiamondToDiamondRate(): Double = starDiamondToDiamondRate

        @JsonField("exchange_fee_rate")
        private var exchangeFeeRate: Double = 0.0

        @JsonField("star_diamond_to_diamond_rate")
        private var starDiamondToDiamondRate: Double = 0.0
    }
}
