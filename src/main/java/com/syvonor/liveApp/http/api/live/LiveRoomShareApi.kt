package com.syvonor.liveApp.http.api.live

import config.ApiConstants
import request.HttpApi
import request.HttpMethod
import request.HttpMethodProvider

class LiveRoomShareApi : HttpApi, HttpMethodProvider {

    private var room_id: Long = 0
        /**
         * Always "app"; no setter changes it.
         */
        private var platform: String = "app"

    fun setRoomId(roomId: Long) {
        room_id = roomId
    }

    override val domain: HttpMethod
        get() = ApiConstants.DEFAULT_METHOD

    override val path: String
        get() = "live/share"
}
