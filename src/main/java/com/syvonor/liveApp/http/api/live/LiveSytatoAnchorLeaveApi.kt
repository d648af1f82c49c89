/*
 * Request by which an anchor leaves a cross-room link; it carries only the room id, which stays 0
 * until setRoomId is called, plus the shared HTTP method.
 */
package com.syvonor.liveApp.http.api.live

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import app.net.request.ApiConstants

/**
 * 主播主动离开跨房连麦。
 */
class LiveSytatoAnchorLeaveApi : HttpApi, HttpMethodProvider {

    private var room_id: Long = 0

    fun setRoomId(roomId: Long) {
        this.room_id = roomId
    }

    override fun getPath(): String = "live/sytato/anchor/leave"

    override fun getMethod(): HttpMethod = ApiConstants.httpMethod
}
