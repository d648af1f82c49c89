/*
 * Describes a POST request to live/mix/update for one room and session. It carries a list of
 * stream names and an optional layout value.
 */
package com.syvonor.liveApp.http.api.live

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import app.net.request.ApiConstants

class LiveMixUpdateApi : HttpApi, HttpMethodProvider {

    override fun getMethod(): HttpMethod = ApiConstants.POST

    override fun getPath(): String = "live/mix/update"

    private var room_id: Long = 0L
    fun setRoomId(roomId: Long) {
        room_id = roomId
    }

    private var session_id: String = ""
    fun setSessionId(sessionId: String) {
        session_id = sessionId
    }

    /**
     * Starts as an empty list. setStreamNames keeps the caller's list reference rather than
     * copying it.
     */
    private var stream_names: List<String> = listOf()
    fun setStreamNames(streamNames: List<String>) {
        stream_names = streamNames
    }

    /**
     * Stays null until useAutoLayout sets it to "auto". No method sets any other value or clears
     * it again.
     */
    private var layout: String? = null
    fun useAutoLayout() {
        layout = "auto"
    }
}
