package com.syvonor.liveApp.http.api.live

import ca.HttpApi
import ca.HttpMethod
import ca.HttpMethodProvider
import ha.ApiConstants

class LivePkRejectApi : HttpApi, HttpMethodProvider {

    override fun getMethod(): HttpMethod = ApiConstants.POST

    override fun getPath(): String = "live/pk/reject"

    /**
     * Stays 0 until setPkId is called, with no range check.
     */
    private var pk_id: Long = 0L
    fun setPkId(pkId: Long) {
        pk_id = pkId
    }
}
