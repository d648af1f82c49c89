/*
 * Describes a POST request to live/pk/multi/reject naming the PK by id. The id stays 0 until
 * setPkId is called.
 */
package com.syvonor.liveApp.http.api.live

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import app.net.request.ApiConstants

class LivePkMultiRejectApi : HttpApi, HttpMethodProvider {

    override fun getMethod(): HttpMethod = ApiConstants.POST

    override fun getPath(): String = "live/pk/multi/reject"

    private var pk_id: Long = 0L
    fun setPkId(pkId: Long) {
        pk_id = pkId
    }
}
