/*
 * Request by which an anchor withdraws an invite it sent, identifying its own room and the room it
 * invited; both ids stay 0 until set.
 */
package com.syvonor.liveApp.http.api.live

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import app.net.request.ApiConstants

/**
 * 主播取消发出的跨房连麦邀请。
 */
class LiveSytatoAnchorCancelApi : HttpApi, HttpMethodProvider {

    private var room_id: Long = 0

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
