/*
 * Request through which the receiving anchor accepts a cross-room link invite, naming its own room
 * plus the inviting anchor and that anchor's room. Unlike the chainable setters in
 * LiveSytatoAcceptApi, these setters return Unit, so each call is a separate statement.
 */
package com.syvonor.liveApp.http.api.live

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import com.google.gson.annotations.SerializedName as JsonField
import app.net.request.ApiConstants

/**
 * 主播接受跨房连麦邀请。
 */
class LiveSytatoAnchorAcceptApi : HttpApi, HttpMethodProvider {

    private var room_id: Long = 0

    private var inviter_anchor_id: Long = 0

    private var inviter_room_id: Long = 0

    fun setRoomId(roomId: Long) {
        this.room_id = roomId
    }

    fun setInviterAnchorId(inviterAnchorId: Long) {
        this.inviter_anchor_id = inviterAnchorId
    }

    fun setInviterRoomId(inviterRoomId: Long) {
        this.inviter_room_id = inviterRoomId
    }

    override fun getPath(): String = "live/sytato/anchor/accept"

    override fun getMethod(): HttpMethod = ApiConstants.httpMethod

    /**
     * Read-only reply in which targetRoomId, pullUrl and streamName fall back to 0 and "" when
     * they are missing. This works because the all-default parameters give Kotlin a no-argument
     * constructor.
     */
    data class Result(
        @JsonField("target_room_id")
        val targetRoomId: Long = 0,
        @JsonField("pull_url")
        val pullUrl: String = "",
        @JsonField("stream_name")
        val streamName: String = ""
    )
}
