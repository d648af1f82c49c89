/*
 * Describes the "live/sytato/user/accept" request, sent with ApiConstants.DEFAULT_METHOD, which
 * carries a room id, a user id and a link type set through setters. Its Result holds the accepted
 * user's push and pull addresses and seat index, along with the anchor's push and pull addresses.
 */
package com.syvonor.liveApp.http.api.live

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import com.google.gson.annotations.SerializedName as JsonField
import app.net.request.ApiConstants

/**
 * All three fields start at 0. link_type defaults to 0 here, whereas LiveSytatoUserRequestApi
 * defaults to 1.
 */
class LiveSytatoUserAcceptApi : HttpApi, HttpMethodProvider {
    private var room_id: Long = 0L
    private var user_id: Long = 0L
    private var link_type: Int = 0

    override fun getMethod(): HttpMethod = ApiConstants.DEFAULT_METHOD

    fun setRoomId(room_id: Long) {
        this.room_id = room_id
    }

    fun setUserId(user_id: Long) {
        this.user_id = user_id
    }

    fun setLinkType(link_type: Int) {
        this.link_type = link_type
    }


    override fun getPath(): String {
        return "live/sytato/user/accept"
    }

    /**
     * Fields are private and can be read only through the getters below, which return them
     * unchanged. A Result built with its defaults reports seat index -1 and empty strings instead
     * of null.
     */
    data class Result(
        @JsonField("push_url") private val pushUrl: String = "",
        @JsonField("pull_url") private val pullUrl: String = "",
        @JsonField("seat_index") private val seatIndex: Int = -1,
        @JsonField("anchor_push_url") private val anchorPushUrl: String = "",
        @JsonField("anchor_pull_url") private val anchorPullUrl: String = "",
    ) {
        fun getPushUrl(): String = pushUrl
        fun getPullUrl(): String = pullUrl
        fun getSeatIndex(): Int = seatIndex
        fun getAnchorPushUrl(): String = anchorPushUrl
        fun getAnchorPullUrl(): String = anchorPullUrl
    }
}
