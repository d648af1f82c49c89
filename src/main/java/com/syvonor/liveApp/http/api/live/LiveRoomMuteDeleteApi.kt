package com.syvonor.liveApp.http.api.live

import config.ApiConstants
import request.HttpApi
import request.HttpMethod
import request.HttpMethodProvider

class LiveRoomMuteDeleteApi : HttpApi, HttpMethodProvider {
    /**
     * Both ids stay 0 unless their setters are called.
     */
    private var room_id: Long = 0
    private var target_user_id: Long = 0

    override val domain get(): HttpMethod = ApiConstants.DEFAULT_METHOD

    fun setRoomId(roomId: Long) { room_id = roomId }
    fun setTargetUserId(targetUserId: Long) { target_user_id = targetUserId }

    /**
     * Same path as LiveRoomMutePostApi; the two classes are otherwise identical.
     */
    override val path: String
        get() = "live/room/mute"
}
