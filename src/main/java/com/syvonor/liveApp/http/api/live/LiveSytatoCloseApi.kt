/*
 * Request that closes a room's link session, the counterpart path to live/sytato/session/create;
 * it holds only the room id, which stays 0 until set.
 */
package com.syvonor.liveApp.http.api.live

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import app.net.request.ApiConstants

/**
 * 关闭房间连麦会话。
 */
class LiveSytatoCloseApi : HttpApi, HttpMethodProvider {

    private var room_id: Long = 0

    fun setRoomId(roomId: Long) {
        this.room_id = roomId
    }

    override fun getPath(): String = "live/sytato/session/close"

    override fun getMethod(): HttpMethod = ApiConstants.httpMethod
}
