/*
 * Carries one account id to payment/withdraw/account, the same path PaymentWithdrawAccountApi
 * uses; the id is 0 until setAccountId is called.
 */
package com.syvonor.liveApp.http.api.payment

import app.net.http.HttpApi
import app.net.http.HttpMethodProvider
import app.net.request.ApiConstants

class PaymentWithdrawAccountDeleteApi : HttpApi, HttpMethodProvider {

    override fun getPath() = "payment/withdraw/account"

    override fun getMethod() = ApiConstants.JSON

    private var account_id: Long = 0

    fun setAccountId(accountId: Long) {
        this.account_id = accountId
    }
}
