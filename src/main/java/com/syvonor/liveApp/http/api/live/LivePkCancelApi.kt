/*
 * Describes a POST request to live/pk/cancel keyed only by a room id, not a PK id. The room id
 * stays 0 until setRoomId is called.
 */
package com.syvonor.liveApp.http.api.live

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import app.net.request.ApiConstants

class LivePkCancelApi : HttpApi, HttpMethodProvider {

    override fun getMethod(): HttpMethod = ApiConstants.POST

    override fun getPath(): String = "live/pk/cancel"

    private var room_id: Long = 0L
    fun setRoomId(roomId: Long) {
        room_id = roomId
    }
}
