/*
 * Request by which an anchor invites another room to a cross-room link, holding its own room id,
 * the target room id and a link type.
 */
package com.syvonor.liveApp.http.api.live

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import app.net.request.ApiConstants

/**
 * 主播发起跨房连麦邀请。
 */
class LiveSytatoAnchorInviteApi : HttpApi, HttpMethodProvider {

    private var room_id: Long = 0

    private var target_room_id: Long = 0

    /**
     * 固定传 2。
     */
    private var link_type: Int = 2

    fun setRoomId(roomId: Long) {
        this.room_id = roomId
    }

    fun setTargetRoomId(targetRoomId: Long) {
        this.target_room_id = targetRoomId
    }

    /**
     * Writes the same 2 the field starts with; no method writes any other value.
     */
    fun resetLinkType() {
        this.link_type = 2
    }

    override fun getPath(): String = "live/sytato/anchor/invite"

    override fun getMethod(): HttpMethod = ApiConstants.httpMethod
}
