package com.syvonor.liveApp.http.api.live

import config.ApiConstants
import request.HttpApi
import request.HttpMethod
import request.HttpMethodProvider

class LiveRoomKickPostApi : HttpApi, HttpMethodProvider {
    /**
     * Both ids stay 0 unless their setters are called.
     */
    private var room_id: Long = 0
    private var target_user_id: Long = 0

    override val domain get(): HttpMethod = ApiConstants.DEFAULT_METHOD

    fun setRoomId(roomId: Long) { room_id = roomId }
    fun setTargetUserId(targetUserId: Long) { target_user_id = targetUserId }

    override val path: String
        get() = "live/room/kick"
}
