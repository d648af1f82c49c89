/*
 * Request that turns down a user's link request in a room, naming the room and the user.
 */
package com.syvonor.liveApp.http.api.live

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import app.net.request.ApiConstants

/**
 * 拒绝连麦。
 */
class LiveSytatoRejectApi : HttpApi, HttpMethodProvider {

    private var room_id: Long = 0

    private var user_id: Long = 0

    /**
     * Both setters return this through apply, so LiveSytatoRejectApi().setRoomId(r).setUserId(u)
     * builds the whole request in one expression.
     */
    fun setRoomId(roomId: Long): LiveSytatoRejectApi = apply { room_id = roomId }

    fun setUserId(userId: Long): LiveSytatoRejectApi = apply { user_id = userId }

    override fun getPath(): String = "live/sytato/reject"

    override fun getMethod(): HttpMethod = ApiConstants.httpMethod
}
