/*
 * Requests an SMS code at auth/sms/send for the mobile number given to setMobile, tagged with an
 * integer scene that stays 0 unless setScene is called.
 */
package com.syvonor.liveApp.http.api

import app.net.request.ApiConstants
import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider

class GetCodeApi : HttpApi, HttpMethodProvider {
    private var mobile: String? = null
    private var scene: Int = 0

    override fun getMethod(): HttpMethod = ApiConstants.DEFAULT_METHOD

    fun setMobile(mobile: String?) {
        this.mobile = mobile
    }

    override fun getPath(): String = "auth/sms/send"

    fun setScene(scene: Int) {
        this.scene = scene
    }
}
