/*
 * Holds the room and target user for a kick request on the live/room/kick path; both ids stay 0
 * until their setters run.
 */
package com.syvonor.liveApp.http.api.live

import app.net.request.ApiConstants
import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider

class LiveRoomKickPostApi : HttpApi, HttpMethodProvider {
    private var room_id: Long = 0
    private var target_user_id: Long = 0

    override fun getMethod(): HttpMethod = ApiConstants.DEFAULT_METHOD

    fun setRoomId(roomId: Long) { room_id = roomId }
    fun setTargetUserId(targetUserId: Long) { target_user_id = targetUserId }

    override fun getPath(): String
        = "live/room/kick"
}
