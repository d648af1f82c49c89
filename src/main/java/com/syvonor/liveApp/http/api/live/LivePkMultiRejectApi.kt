package com.syvonor.liveApp.http.api.live

import ca.HttpApi
import ca.HttpMethod
import ca.HttpMethodProvider
import ha.ApiConstants

class LivePkMultiRejectApi : HttpApi, HttpMethodProvider {

    override fun getMethod(): HttpMethod = ApiConstants.POST

    override fun getPath(): String = "live/pk/multi/reject"

    /**
     * Stays 0 until setPkId is called. The value is stored without validation.
     */
    private var pk_id: Long = 0L
    fun setPkId(pkId: Long) {
        pk_id = pkId
    }
}
