/*
 * Request that switches the microphone in a room's link session, holding the room id and a mute
 * flag.
 */
package com.syvonor.liveApp.http.api.live

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import app.net.request.ApiConstants

class LiveSytatoSeatToggleMicApi : HttpApi, HttpMethodProvider {

    private var room_id: Long = 0

    /**
     * Unlike LiveSytatoSeatMuteApi, no seat index is held here, only room_id and muted.
     */
    private var muted: Boolean = false

    override fun getPath(): String = "live/sytato/seat/toggle-mic"

    override fun getMethod(): HttpMethod = ApiConstants.httpMethod

    fun setRoomId(roomId: Long) {
        this.room_id = roomId
    }

    /**
     * Takes the wanted state rather than flipping the previous one; the default is false.
     */
    fun setMuted(muted: Boolean) {
        this.muted = muted
    }
}
