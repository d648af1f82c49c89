/*
 * Describes a POST request to live/pk/random for a room id, together with a duration field.
 */
package com.syvonor.liveApp.http.api.live

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import app.net.request.ApiConstants

class LivePkRandomApi : HttpApi, HttpMethodProvider {

    override fun getMethod(): HttpMethod = ApiConstants.POST

    override fun getPath(): String = "live/pk/random"

    private var room_id: Long = 0L
    fun setRoomId(roomId: Long) {
        room_id = roomId
    }

    /**
     * Defaults to 180. resetDuration restores 180, and no method sets any other value.
     */
    private var duration: Int = 180
    fun resetDuration() {
        duration = 180
    }
}
