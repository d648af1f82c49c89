package com.syvonor.liveApp.http.api.live

import ca.HttpApi
import ca.HttpMethod
import ca.HttpMethodProvider
import ha.ApiConstants

/**
 * 主播取消发出的跨房连麦邀请。
 */
class LiveSytatoAnchorCancelApi : HttpApi, HttpMethodProvider {

    private var room_id: Long = 0

    /**
     * room_id and target_room_id both stay 0 until their setters are called.
     */
    private var target_room_id: Long = 0

    fun setRoomId(roomId: Long) {
        this.room_id = roomId
    }

    fun setTargetRoomId(targetRoomId: Long) {
        this.target_room_id = targetRoomId
    }

    override fun getPath(): String = "live/sytato/anchor/cancel"

    override fun getMethod(): HttpMethod = ApiConstants.httpMethod
}
