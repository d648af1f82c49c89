/*
 * Request for accepting a user's seat link in a room, with a result class for the stream addresses
 * and the seat index in the reply. Each setter returns the same instance through apply, so calls
 * chain, as in LiveSytatoAcceptApi().setRoomId(r).setUserId(u).setLinkType(t).
 */
package com.syvonor.liveApp.http.api.live

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import com.google.gson.annotations.SerializedName as JsonField
import app.net.request.ApiConstants

/**
 * 接受连麦，返回推拉流地址与席位。
 */
class LiveSytatoAcceptApi : HttpApi, HttpMethodProvider {

    private var room_id: Long = 0

    private var user_id: Long = 0

    /**
     * Holds 0 until setLinkType is called.
     */
    private var link_type: Int = 0

    fun setRoomId(roomId: Long): LiveSytatoAcceptApi = apply {
        this.room_id = roomId
    }

    fun setUserId(userId: Long): LiveSytatoAcceptApi = apply {
        this.user_id = userId
    }

    fun setLinkType(linkType: Int): LiveSytatoAcceptApi = apply {
        this.link_type = linkType
    }

    override fun getPath(): String = "live/sytato/seat/accept"

    override fun getMethod(): HttpMethod = ApiConstants.httpMethod

    /**
     * Every parameter has a default, so Kotlin also generates a no-argument constructor; when Gson
     * uses it, fields missing from the reply keep "" or 0. The fields are var, so callers can
     * change them afterwards.
     */
    data class SytatoAcceptResult(
        @JsonField("push_url")
        var pushUrl: String = "",
        @JsonField("pull_url")
        var pullUrl: String = "",
        @JsonField("seat_index")
        var seatIndex: Int = 0,
        @JsonField("anchor_push_url")
        var anchorPushUrl: String = "",
        @JsonField("anchor_pull_url")
        var anchorPullUrl: String = ""
    )
}
