/*
 * Request on "auth/sms/verify" sent with ApiConstants.SUBMIT_METHOD, holding a mobile number, a
 * code and an integer scene. Each setter stores its argument without checks, so null or empty
 * values stay as given.
 */
package com.syvonor.liveApp.http.api

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import app.net.request.ApiConstants

class VerifyCodeApi : HttpApi, HttpMethodProvider {
    private var mobile: String? = null
    private var code: String? = null
    private var scene: Int = 0

    override fun getMethod(): HttpMethod =
        ApiConstants.SUBMIT_METHOD

    override fun getPath(): String = "auth/sms/verify"

    fun setMobile(mobile: String?) {
        this.mobile = mobile
    }

    fun setCode(code: String?) {
        this.code = code
    }

    fun setScene(scene: Int) {
        this.scene = scene
    }
}
