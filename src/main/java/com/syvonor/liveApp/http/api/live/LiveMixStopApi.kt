/*
 * Describes a POST request to the live/mix/stop path for one room and one session. Both values
 * keep their defaults, 0 and an empty string, until the setters are called.
 */
package com.syvonor.liveApp.http.api.live

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import app.net.request.ApiConstants

class LiveMixStopApi : HttpApi, HttpMethodProvider {

    override fun getMethod(): HttpMethod = ApiConstants.POST

    override fun getPath(): String = "live/mix/stop"

    private var room_id: Long = 0L
    fun setRoomId(roomId: Long) {
        room_id = roomId
    }

    /**
     * The setter stores the string exactly as given, without trimming or checking for blank
     * values.
     */
    private var session_id: String = ""
    fun setSessionId(sessionId: String) {
        session_id = sessionId
    }
}
