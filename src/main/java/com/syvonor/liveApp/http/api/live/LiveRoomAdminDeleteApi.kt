/*
 * Describes a POST request to the live/room/admin path that names a room and a target user. Both
 * ids stay 0 until their setters are called.
 */
package com.syvonor.liveApp.http.api.live

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import app.net.request.ApiConstants

/**
 * 移除房管。
 */
class LiveRoomAdminDeleteApi : HttpApi, HttpMethodProvider {

    override fun getMethod(): HttpMethod = ApiConstants.POST

    override fun getPath(): String = "live/room/admin"

    private var room_id: Long = 0L
    fun setRoomId(roomId: Long) {
        room_id = roomId
    }

    private var target_user_id: Long = 0L
    fun setTargetUserId(targetUserId: Long) {
        target_user_id = targetUserId
    }
}
