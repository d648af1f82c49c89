package com.syvonor.liveApp.http.api

import ca.HttpApi
import ca.HttpMethod
import ca.HttpMethodProvider
import ha.ApiConstants

/**
 * Sent with ApiConstants.SUBMIT_METHOD; code stays null until setCode is called.
 */
class UserWechatBindApi : HttpApi, HttpMethodProvider {
    private var code: String? = null

    override val spec: HttpMethod
        get() = ApiConstants.SUBMIT_METHOD

    fun setCode(code: String?) { this.code = code }

    override fun getPath(): String = "user/wechat/bind"
}
