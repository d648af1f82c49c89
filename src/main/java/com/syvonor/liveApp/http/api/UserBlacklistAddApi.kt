/*
 * Builds a request to user/blacklist whose method is ApiConstants.JSON. target_id names the user
 * to add and stays 0 until the caller sets it.
 */
package com.syvonor.liveApp.http.api

import app.net.http.HttpMethod
import app.net.http.HttpApi
import app.net.http.HttpMethodProvider
import app.net.request.ApiConstants

/** 添加到黑名单 */
class UserBlacklistAddApi : HttpApi, HttpMethodProvider {

    override fun getMethod(): HttpMethod = ApiConstants.JSON

    override fun getPath(): String = "user/blacklist"

    var target_id: Int = 0
}
