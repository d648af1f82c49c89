/*
 * Describes a POST request to membership/subscribe for one anchor, whose id stays 0 until
 * setAnchorId stores one; it has no response model.
 */
package com.syvonor.liveApp.http.api.membership

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import app.net.request.ApiConstants

class MembershipSubscribeApi : HttpApi, HttpMethodProvider {
    override fun getPath(): String = "membership/subscribe"

    override fun getMethod(): HttpMethod = ApiConstants.POST

    private var anchor_id = 0L

    fun setAnchorId(anchorId: Long) {
        anchor_id = anchorId
    }
}
