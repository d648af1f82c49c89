/*
 * Describes a POST request to live/pk/start that pairs the caller's room with a target room. It
 * also carries a team, a PK mode and a duration.
 */
package com.syvonor.liveApp.http.api.live

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import app.net.request.ApiConstants

class LivePkStartApi : HttpApi, HttpMethodProvider {

    override fun getMethod(): HttpMethod = ApiConstants.POST

    override fun getPath(): String = "live/pk/start"

    private var room_id: Long = 0L
    fun setRoomId(roomId: Long) {
        room_id = roomId
    }

    private var target_room_id: Long = 0L
    fun setTargetRoomId(targetRoomId: Long) {
        target_room_id = targetRoomId
    }

    private var team: Int = 0

    private var pk_mode: Int = 1
    /**
     * Moves the mode from its default of 1 to 0. There is no setter for any other mode.
     */
    fun clearPkMode() {
        pk_mode = 0
    }

    private var duration: Long = 180L
    fun setDuration(duration: Long) {
        // Clamps the value to at least 1, so 0 or -5 become 1. The default is 180, stored as a
        // Long, unlike the Int duration in the multi-PK create request.
        this.duration = if (duration < 1L) 1L else duration
    }
}
