/*
 * Logs in at auth/login/phone with a mobile number and a verification code. The Bean holds the
 * returned user_id and token in private fields that expose no accessors.
 */
package com.syvonor.liveApp.http.api

import app.net.request.ApiConstants
import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider

class PhoneLoginApi : HttpApi, HttpMethodProvider {
    private var mobile: String? = null
    private var code: String? = null

    override fun getMethod(): HttpMethod = ApiConstants.DEFAULT_METHOD

    fun setCode(code: String?) {
        this.code = code
    }

    override fun getPath(): String = "auth/login/phone"

    fun setMobile(mobile: String?) {
        this.mobile = mobile
    }

    class Bean {
        private var user_id = 0
        private var token: String? = null
    }
}
