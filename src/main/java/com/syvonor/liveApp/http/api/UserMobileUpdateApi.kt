/*
 * Sends a request to user/mobile with the ApiConstants.JSON method, carrying old_mobile,
 * new_mobile and code. All three stay null until the caller sets them.
 */
package com.syvonor.liveApp.http.api

import app.net.http.HttpMethod
import app.net.http.HttpApi
import app.net.http.HttpMethodProvider
import app.net.request.ApiConstants

/** 更换手机号 */
class UserMobileUpdateApi : HttpApi, HttpMethodProvider {

    override fun getMethod(): HttpMethod = ApiConstants.JSON

    override fun getPath(): String = "user/mobile"

    var old_mobile: String? = null
    var new_mobile: String? = null
    var code: String? = null
}
