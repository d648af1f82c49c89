/*
 * Request in which a user asks to link into a room. Only the room id can be set; the link type
 * keeps its initial value.
 */
package com.syvonor.liveApp.http.api.live

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import app.net.request.ApiConstants

/**
 * 申请连麦。
 */
class LiveSytatoRequestApi : HttpApi, HttpMethodProvider {

    private var room_id: Long = 0

    /**
     * Chainable through apply; if it is never called, room_id stays 0.
     */
    fun setRoomId(roomId: Long): LiveSytatoRequestApi = apply {
        this.room_id = roomId
    }

    /**
     * Held as the string "1", unlike the Int link_type in LiveSytatoAnchorInviteApi.
     */
    private var link_type: String = "1"

    override fun getPath(): String = "live/sytato/request"

    override fun getMethod(): HttpMethod = ApiConstants.httpMethod
}
