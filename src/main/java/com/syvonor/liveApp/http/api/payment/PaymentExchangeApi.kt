/*
 * Carries an exchange amount to payment/exchange with method ApiConstants.JSON. The amount starts
 * at 0, and setAmount stores any value unchecked.
 */
package com.syvonor.liveApp.http.api.payment

import app.net.http.HttpApi
import app.net.http.HttpMethodProvider
import app.net.request.ApiConstants

class PaymentExchangeApi : HttpApi, HttpMethodProvider {

    override fun getPath() = "payment/exchange"

    override fun getMethod() = ApiConstants.JSON

    private var amount: Long = 0L

    fun setAmount(amount: Long) {
        this.amount = amount
    }
}
