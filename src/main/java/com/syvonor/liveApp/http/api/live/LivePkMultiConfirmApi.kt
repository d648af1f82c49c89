/*
 * Describes a POST request to live/pk/multi/confirm carrying a single PK id field that starts at
 * 0.
 */
package com.syvonor.liveApp.http.api.live

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import app.net.request.ApiConstants

class LivePkMultiConfirmApi : HttpApi, HttpMethodProvider {

    override fun getMethod(): HttpMethod = ApiConstants.POST

    override fun getPath(): String = "live/pk/multi/confirm"

    private var pk_id: Long = 0L
}
