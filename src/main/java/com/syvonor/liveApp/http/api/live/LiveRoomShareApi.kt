/*
 * Holds a share request for a room at live/share; platform starts as "app" and this class offers
 * no way to change it.
 */
package com.syvonor.liveApp.http.api.live

import app.net.request.ApiConstants
import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider

class LiveRoomShareApi : HttpApi, HttpMethodProvider {

    private var room_id: Long = 0
        private var platform: String = "app"

    fun setRoomId(roomId: Long) {
        room_id = roomId
    }

    override fun getMethod(): HttpMethod =
        ApiConstants.DEFAULT_METHOD

    override fun getPath(): String
        = "live/share"
}
