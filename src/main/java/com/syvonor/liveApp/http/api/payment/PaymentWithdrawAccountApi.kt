/*
 * Collects the fields of a withdrawal account for payment/withdraw/account with method
 * ApiConstants.JSON. Each setter trims surrounding whitespace before storing. Every field starts
 * as an empty string, so a field that is never set stays empty rather than null.
 */
package com.syvonor.liveApp.http.api.payment

import app.net.http.HttpApi
import app.net.http.HttpMethodProvider
import app.net.request.ApiConstants

class PaymentWithdrawAccountApi : HttpApi, HttpMethodProvider {

    override fun getPath() = "payment/withdraw/account"

    override fun getMethod() = ApiConstants.JSON

    private var account_type: String = ""

    private var account_name: String = ""

    private var account_no: String = ""

    private var bank_name: String = ""

    private var branch_name: String = ""

    fun setAccountType(accountType: String) {
        this.account_type = accountType.trim()
    }

    fun setAccountName(accountName: String) {
        this.account_name = accountName.trim()
    }

    fun setAccountNo(accountNo: String) {
        this.account_no = accountNo.trim()
    }

    fun setBankName(bankName: String) {
        this.bank_name = bankName.trim()
    }

    fun setBranchName(branchName: String) {
        this.branch_name = branchName.trim()
    }
}
