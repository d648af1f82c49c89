package com.syvonor.liveApp.http.api.live

import ca.HttpApi
import ca.HttpMethod
import ca.HttpMethodProvider
import ha.ApiConstants

/**
 * 关播
 */
class LiveStopApi : HttpApi, HttpMethodProvider {

    /**
     * Stays 0 until setRoomId is called.
     */
    private var room_id: Int = 0

    override fun getApi(): String = "live/stop"

    /**
     * Sent as POST, the same as LiveStartApi.
     */
    override fun getRequestType(): HttpMethod = ApiConstants.POST

    fun setRoomId(id: Int) {
        room_id = id
    }
}
