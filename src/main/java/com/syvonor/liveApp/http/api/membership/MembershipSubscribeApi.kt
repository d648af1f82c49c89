package com.syvonor.liveApp.http.api.membership

import request.HttpApi
import request.HttpMethod
import request.HttpMethodProvider
import apiconfig.ApiConstants

class MembershipSubscribeApi : HttpApi, HttpMethodProvider {
    override fun getPath(): String = "membership/subscribe"

    /**
     * Subscribing is sent as POST, with the anchor id from setAnchorId.
     */
    override fun getStrategy(): HttpMethod = ApiConstants.POST

    private var anchor_id = 0L

    fun setAnchorId(anchorId: Long) {
        anchor_id = anchorId
    }
}
