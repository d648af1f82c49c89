/*
 * Request on the "user/follow" path sent with ApiConstants.SUBMIT_METHOD, carrying the target user
 * id stored by setTargetId.
 */
package com.syvonor.liveApp.http.api

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import app.net.request.ApiConstants

class UserUnfollowApi : HttpApi, HttpMethodProvider {
    private var target_id: Int = 0

    override fun getMethod(): HttpMethod =
        ApiConstants.SUBMIT_METHOD

    fun setTargetId(targetId: Int) { this.target_id = targetId }

    override fun getPath(): String = "user/follow"
}
