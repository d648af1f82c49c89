/*
 * Request that cancels a seat link in a room, carrying only the room id.
 */
package com.syvonor.liveApp.http.api.live

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import app.net.request.ApiConstants

/**
 * 取消连麦。
 */
class LiveSytatoCancelApi : HttpApi, HttpMethodProvider {

    private var room_id: Long = 0

    /**
     * Returns this through apply, so the call can sit inside the expression that builds the
     * request.
     */
    fun setRoomId(roomId: Long): LiveSytatoCancelApi = apply {
        this.room_id = roomId
    }

    override fun getPath(): String = "live/sytato/cancel"

    override fun getMethod(): HttpMethod = ApiConstants.httpMethod
}
