/*
 * Binds a mobile number at user/mobile/bind, carrying the mobile, a code and a separate preCode,
 * each set by its own setter and null until then.
 */
package com.syvonor.liveApp.http.api

import app.net.request.ApiConstants
import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider

class PhoneApi : HttpApi, HttpMethodProvider {
    private var mobile: String? = null
    /**
     * Unlike the snake_case fields elsewhere, this name is camelCase, so under default naming its
     * key is preCode.
     */
    private var preCode: String? = null
    private var code: String? = null

    override fun getMethod(): HttpMethod = ApiConstants.DEFAULT_METHOD

    fun setCode(code: String?) {
        this.code = code
    }

    override fun getPath(): String = "user/mobile/bind"

    fun setMobile(mobile: String?) {
        this.mobile = mobile
    }

    fun setPreCode(preCode: String?) {
        this.preCode = preCode
    }
}
