package com.syvonor.liveApp.http.api.live

import config.ApiConstants
import request.HttpApi
import request.HttpMethod
import request.HttpMethodProvider

class LiveRoomMutePostApi : HttpApi, HttpMethodProvider {
    private var room_id: Long = 0
    private var target_user_id: Long = 0

    override val domain get(): HttpMethod = ApiConstants.DEFAULT_METHOD

    fun setRoomId(roomId: Long) { room_id = roomId }
    fun setTargetUserId(targetUserId: Long) { target_user_id = targetUserId }

    /**
     * Same path as LiveRoomMuteDeleteApi; the two classes are otherwise identical.
     */
    override val path: String
        get() = "live/room/mute"
}
