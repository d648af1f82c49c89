package com.syvonor.liveApp.http.api.live

import ca.HttpApi
import ca.HttpMethod
import ca.HttpMethodProvider
import ha.ApiConstants

/**
 * 拒绝连麦。
 */
class LiveSytatoRejectApi : HttpApi, HttpMethodProvider {

    private var room_id: Long = 0

    private var user_id: Long = 0

    override fun getPath(): String = "live/sytato/reject"

    override fun getMethod(): HttpMethod = ApiConstants.httpMethod
}
