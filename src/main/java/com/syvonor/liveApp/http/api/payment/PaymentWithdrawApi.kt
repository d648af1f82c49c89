/*
 * Gathers a withdrawal request for payment/withdraw with method ApiConstants.JSON: the amount,
 * method, account, mobile and code.
 */
package com.syvonor.liveApp.http.api.payment

import app.net.http.HttpApi
import app.net.http.HttpMethodProvider
import app.net.request.ApiConstants

class PaymentWithdrawApi : HttpApi, HttpMethodProvider {

    override fun getPath() = "payment/withdraw"

    override fun getMethod() = ApiConstants.JSON

    private var amount: Long = 0L

    private var method: String = ""

    private var account: String = ""

    private var mobile: String = ""

    private var code: String = ""

    fun setAmount(amount: Long) {
        // Negative amounts are clamped to 0, so setAmount(-5) stores 0; the string setters below
        // trim their input.
        this.amount = amount.coerceAtLeast(0L)
    }

    fun setMethod(method: String) {
        this.method = method.trim()
    }

    fun setAccount(account: String) {
        this.account = account.trim()
    }

    fun setMobile(mobile: String) {
        this.mobile = mobile.trim()
    }

    fun setCode(code: String) {
        this.code = code.trim()
    }
}
