/*
 * Describes the "live/sytato/user/cancel" request, sent with ApiConstants.DEFAULT_METHOD. Its only
 * value is the room id, which stays 0 until setRoomId runs.
 */
package com.syvonor.liveApp.http.api.live

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import app.net.request.ApiConstants

class LiveSytatoUserCancelApi : HttpApi, HttpMethodProvider {
    private var room_id: Long = 0L

    override fun getMethod(): HttpMethod = ApiConstants.DEFAULT_METHOD

    fun setRoomId(room_id: Long) {
        this.room_id = room_id
    }

    override fun getPath(): String {
        return "live/sytato/user/cancel"
    }
}
