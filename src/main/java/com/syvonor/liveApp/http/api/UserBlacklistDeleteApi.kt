/*
 * Sends a request to the same user/blacklist path, with the same ApiConstants.JSON method, as the
 * add request. Here target_id is a Long and picks the user to remove.
 */
package com.syvonor.liveApp.http.api

import app.net.http.HttpMethod
import app.net.http.HttpApi
import app.net.http.HttpMethodProvider
import app.net.request.ApiConstants

/** 从黑名单中移除 */
class UserBlacklistDeleteApi : HttpApi, HttpMethodProvider {

    override fun getMethod(): HttpMethod = ApiConstants.JSON

    override fun getPath(): String = "user/blacklist"
     var target_id:Long = 0
}
