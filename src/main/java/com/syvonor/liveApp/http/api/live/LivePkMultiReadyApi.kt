package com.syvonor.liveApp.http.api.live

import ca.HttpApi
import ca.HttpMethod
import ca.HttpMethodProvider
import ha.ApiConstants

class LivePkMultiReadyApi : HttpApi, HttpMethodProvider {

    override fun getMethod(): HttpMethod = ApiConstants.POST

    override fun getPath(): String = "live/pk/multi/ready"

    private var pk_id: Long = 0L
    fun setPkId(pkId: Long) {
        pk_id = pkId
    }

    /**
     * is_ready is true from construction, and markReady sets it to true.
     */
    private var is_ready: Boolean = true
    fun markReady() {
        is_ready = true
    }
}
