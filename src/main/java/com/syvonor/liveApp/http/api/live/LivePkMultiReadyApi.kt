/*
 * Describes a POST request to live/pk/multi/ready carrying a PK id and a ready flag.
 */
package com.syvonor.liveApp.http.api.live

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import app.net.request.ApiConstants

class LivePkMultiReadyApi : HttpApi, HttpMethodProvider {

    override fun getMethod(): HttpMethod = ApiConstants.POST

    override fun getPath(): String = "live/pk/multi/ready"

    private var pk_id: Long = 0L
    fun setPkId(pkId: Long) {
        pk_id = pkId
    }

    /**
     * Starts true, and markReady writes true again. No method here sets it to false.
     */
    private var is_ready: Boolean = true
    fun markReady() {
        is_ready = true
    }
}
