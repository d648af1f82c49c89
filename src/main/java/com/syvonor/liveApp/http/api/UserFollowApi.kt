/*
 * Builds the follow request to user/follow using the ApiConstants.JSON method. target_id holds the
 * user to follow and defaults to 0.
 */
package com.syvonor.liveApp.http.api

import app.net.http.HttpMethod
import app.net.http.HttpApi
import app.net.http.HttpMethodProvider
import app.net.request.ApiConstants

/** 关注用户 */
class UserFollowApi : HttpApi, HttpMethodProvider {

    override fun getMethod(): HttpMethod = ApiConstants.JSON

    override fun getPath(): String = "user/follow"

    var target_id: Int = 0
}
