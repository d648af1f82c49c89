/*
 * Describes a POST request to live/pk/multi/create built from a mode, a duration, a room id and a
 * team. It also declares Bean for the reply, which exposes only the new PK id.
 */
package com.syvonor.liveApp.http.api.live

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import com.google.gson.annotations.SerializedName as JsonField
import app.net.request.ApiConstants

class LivePkMultiCreateApi : HttpApi, HttpMethodProvider {

    override fun getMethod(): HttpMethod = ApiConstants.POST

    override fun getPath(): String = "live/pk/multi/create"

    /**
     * Gson maps the reply key pk_id onto pkId. getPkId returns 0 when that key is absent, because
     * the field initializer keeps its value.
     */
    class Bean {

        @JsonField("pk_id")
        private var pkId: Long = 0L
        fun getPkId(): Long = pkId

        @JsonField("pk_mode")
        private val pkMode: Int = 1

        private var members: List<Member>? = null
    }

    private var pk_mode: Int = 1
    fun setPkMode(pkMode: Int) {
        pk_mode = pkMode
    }

    private var duration: Int = 300
    fun setDuration(duration: Int) {
        // Clamps the value to at least 1, so 0 or -30 become 1 while 600 passes through unchanged.
        // The default before any call is 300.
        this.duration = if (duration < 1) 1 else duration
    }

    private var room_id: Long = 0L
    fun setRoomId(roomId: Long) {
        room_id = roomId
    }

    private var team: Int = 0
    fun setTeam(team: Int) {
        this.team = team
    }
}
