/*
 * Request by which an anchor declines a cross-room invite, giving its own room and the other room.
 * Unlike LiveSytatoAnchorAcceptApi, it names the other side by room id only, with no anchor id.
 */
package com.syvonor.liveApp.http.api.live

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import app.net.request.ApiConstants

/**
 * 主播拒绝跨房连麦邀请。
 */
class LiveSytatoAnchorRejectApi : HttpApi, HttpMethodProvider {

    private var room_id: Long = 0

    private var target_room_id: Long = 0

    fun setRoomId(roomId: Long) {
        this.room_id = roomId
    }

    fun setTargetRoomId(targetRoomId: Long) {
        this.target_room_id = targetRoomId
    }

    override fun getPath(): String = "live/sytato/anchor/reject"

    override fun getMethod(): HttpMethod = ApiConstants.httpMethod
}
