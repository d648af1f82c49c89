/*
 * Request on "user/wechat/bind" sent with ApiConstants.SUBMIT_METHOD, carrying the code passed to
 * setCode, which may be null.
 */
package com.syvonor.liveApp.http.api

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import app.net.request.ApiConstants

class UserWechatBindApi : HttpApi, HttpMethodProvider {
    private var code: String? = null

    override fun getMethod(): HttpMethod =
        ApiConstants.SUBMIT_METHOD

    fun setCode(code: String?) { this.code = code }

    override fun getPath(): String = "user/wechat/bind"
}
