package com.syvonor.liveApp.http.api.live

import ca.HttpApi
import ca.HttpMethod
import ca.HttpMethodProvider
import ha.ApiConstants

/**
 * 取消连麦。
 */
class LiveSytatoCancelApi : HttpApi, HttpMethodProvider {

    private var room_id: Long = 0

    override fun getPath(): String = "live/sytato/cancel"

    override fun getMethod(): HttpMethod = ApiConstants.httpMethod
}
