/*
 * Describes the "live/sytato/stop" request, sent with ApiConstants.DEFAULT_METHOD. Callers set the
 * room id and the user id, each of which stays 0 until its setter runs.
 */
package com.syvonor.liveApp.http.api.live

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import app.net.request.ApiConstants

class LiveSytatoStopApi : HttpApi, HttpMethodProvider {
    private var room_id: Long = 0L
    private var user_id: Long = 0L

    override fun getMethod(): HttpMethod = ApiConstants.DEFAULT_METHOD

    fun setRoomId(room_id: Long) {
        this.room_id = room_id
    }

    fun setUserId(user_id: Long) {
        this.user_id = user_id
    }

    override fun getPath(): String {
        return "live/sytato/stop"
    }
}
