/*
 * Sends an update request to user/info, the same path the read request uses, with the
 * ApiConstants.JSON method. Every text field starts as null and gender starts at 0. Each field
 * keeps that value unless the caller sets it.
 */
package com.syvonor.liveApp.http.api

import app.net.http.HttpMethod
import app.net.http.HttpApi
import app.net.http.HttpMethodProvider
import app.net.request.ApiConstants

/** 更新用户信息 */
class UserInfoUpdateApi : HttpApi, HttpMethodProvider {

    override fun getMethod(): HttpMethod = ApiConstants.JSON

    override fun getPath(): String = "user/info"

    var nickname: String? = null
    var avatar: String? = null
    var signature: String? = null
    var birthday: String? = null
    var gender: Int = 0
    var province: String? = null
    var city: String? = null
    var area: String? = null
    var location: String? = null
}
