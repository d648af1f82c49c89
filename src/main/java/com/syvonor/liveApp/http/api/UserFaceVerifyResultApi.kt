/*
 * Sends a request to user/auth/face-verify-result with the ApiConstants.JSON method. order_no and
 * success change only through setOrderNo and markSuccess. A caller sets the order number and calls
 * markSuccess when the check passed; otherwise success stays false.
 */
package com.syvonor.liveApp.http.api

import app.net.http.HttpMethod
import app.net.http.HttpApi
import app.net.http.HttpMethodProvider
import app.net.request.ApiConstants

class UserFaceVerifyResultApi : HttpApi, HttpMethodProvider {

    override fun getMethod(): HttpMethod = ApiConstants.JSON

    override fun getPath(): String = "user/auth/face-verify-result"

    private var order_no: String = ""

    fun setOrderNo(orderNo: String) {
        order_no = orderNo
    }

    private var success: Boolean = false
    private var error_code: String = ""
    private var error_msg: String = ""

    fun markSuccess() {
        success = true
    }
}
