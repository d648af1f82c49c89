/*
 * Describes a POST request to live/pk/stop carrying both a PK id and a room id, each 0 until its
 * setter is called.
 */
package com.syvonor.liveApp.http.api.live

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import app.net.request.ApiConstants

class LivePkStopApi : HttpApi, HttpMethodProvider {

    override fun getMethod(): HttpMethod = ApiConstants.POST

    override fun getPath(): String = "live/pk/stop"

    private var pk_id: Long = 0L
    fun setPkId(pkId: Long) {
        pk_id = pkId
    }

    private var room_id: Long = 0L
    fun setRoomId(roomId: Long) {
        room_id = roomId
    }
}
