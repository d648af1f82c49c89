package com.syvonor.liveApp.http.api.live

import ca.HttpApi
import ca.HttpMethod
import ca.HttpMethodProvider
import ha.ApiConstants

/**
 * 主播主动离开跨房连麦。
 */
class LiveSytatoAnchorLeaveApi : HttpApi, HttpMethodProvider {

    /**
     * Only room_id is carried, and it is 0 until setRoomId is called.
     */
    private var room_id: Long = 0

    fun setRoomId(roomId: Long) {
        this.room_id = roomId
    }

    override fun getPath(): String = "live/sytato/anchor/leave"

    override fun getMethod(): HttpMethod = ApiConstants.httpMethod
}
