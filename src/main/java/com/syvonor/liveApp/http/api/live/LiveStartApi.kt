/*
 * Sends the start-live request to live/start as a POST carrying the room id set through setRoomId.
 * The reply's push URL is read back trimmed, and empty when absent.
 */
package com.syvonor.liveApp.http.api.live

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import app.net.request.ApiConstants

/**
 * 开直播
 */
class LiveStartApi : HttpApi, HttpMethodProvider {

    private var room_id: Int = 0

    override fun getPath(): String = "live/start"

    override fun getMethod(): HttpMethod = ApiConstants.POST

    fun setRoomId(id: Int) {
        room_id = id
    }

    class Bean {
        private var push_url: String? = null
        val pushUrl: String get() = push_url?.trim().orEmpty()
        private var rtmp_url: String? = null
        private var flv_url: String? = null
        private var hls_url: String? = null
    }
}
