/*
 * Request that opens a link session for a room. It starts from link mode 1, six seats and free-mic
 * mode 1, and its reply class carries the session id, seat count and link mode. The two changers
 * work one way only: setLinkModeToDual writes 2 and setMaxSeatsToFour writes 4, and nothing
 * restores 1 or 6 on the same instance.
 */
package com.syvonor.liveApp.http.api.live

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import com.google.gson.annotations.SerializedName as JsonField
import app.net.request.ApiConstants

/**
 * 创建房间连麦会话。
 */
class LiveSytatoSessionCreateApi : HttpApi, HttpMethodProvider {

    private var room_id: Long = 0

    private var link_mode: Int = 1

    private var max_seats: Int = 6

    private var free_mic_mode: Int = 1

    override fun getPath(): String = "live/sytato/session/create"

    override fun getMethod(): HttpMethod = ApiConstants.httpMethod

    data class Bean(
        @JsonField("session_id")
        var sessionId: Long = 0,
        @JsonField("max_seats")
        var maxSeats: Int = 0,
        @JsonField("link_mode")
        var linkMode: Int = 0
    )

    fun setLinkModeToDual() {
        this.link_mode = 2
    }

    fun setMaxSeatsToFour() {
        this.max_seats = 4
    }

    /**
     * Writes 1, the value free_mic_mode starts with; no method writes any other value.
     */
    fun resetFreeMicMode() {
        this.free_mic_mode = 1
    }

    fun setRoomId(roomId: Long) {
        this.room_id = roomId
    }
}
