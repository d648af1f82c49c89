/*
 * Sends the stop-live request to live/stop as a POST. The room id must be set with setRoomId
 * first; otherwise it stays 0.
 */
package com.syvonor.liveApp.http.api.live

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import app.net.request.ApiConstants

/**
 * 关播
 */
class LiveStopApi : HttpApi, HttpMethodProvider {

    private var room_id: Int = 0

    override fun getPath(): String = "live/stop"

    override fun getMethod(): HttpMethod = ApiConstants.POST

    fun setRoomId(id: Int) {
        room_id = id
    }
}
