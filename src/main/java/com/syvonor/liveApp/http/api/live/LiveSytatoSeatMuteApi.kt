/*
 * Request that mutes or unmutes one seat in a room, naming the room, the seat index and the wanted
 * mute state.
 */
package com.syvonor.liveApp.http.api.live

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import app.net.request.ApiConstants

/**
 * 席位禁麦。
 */
class LiveSytatoSeatMuteApi : HttpApi, HttpMethodProvider {

    private var room_id: Long = 0

    /**
     * Stays -1 until setSeatIndex is called, so an unset index never looks like seat 0.
     */
    private var seat_index: Int = -1

    /**
     * Stays false unless setMuted(true) is called.
     */
    private var muted: Boolean = false

    override fun getPath(): String = "live/sytato/seat/mute"

    override fun getMethod(): HttpMethod = ApiConstants.httpMethod

    fun setRoomId(roomId: Long) {
        this.room_id = roomId
    }

    fun setSeatIndex(seatIndex: Int) {
        this.seat_index = seatIndex
    }

    fun setMuted(muted: Boolean) {
        this.muted = muted
    }
}
