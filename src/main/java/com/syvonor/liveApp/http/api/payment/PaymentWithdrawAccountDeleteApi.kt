package com.syvonor.liveApp.http.api.payment

import ca.HttpApi
import ca.HttpMethodProvider
import ha.ApiConstants

class PaymentWithdrawAccountDeleteApi : HttpApi, HttpMethodProvider {

    override fun path() = "payment/withdraw/account"

    override fun method() = ApiConstants.JSON

    /**
     * Same path as PaymentWithdrawAccountApi. Stays 0 until setAccountId is called.
     */
    private var account_id: Long = 0

    fun setAccountId(accountId: Long) {
        this.account_id = accountId
    }
}
