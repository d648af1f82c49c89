package com.syvonor.liveApp.http.api.payment

import ca.HttpApi
import ca.HttpMethodProvider
import ha.ApiConstants

class PaymentExchangeApi : HttpApi, HttpMethodProvider {

    override fun path() = "payment/exchange"

    override fun method() = ApiConstants.JSON

    private var amount: Long = 0L

    /**
     * The amount is stored unchecked, so zero or negative values pass through.
     */
    fun setAmount(amount: Long) {
        this.amount = amount
    }
}
