/*
 * Posts to fanclub/join for the anchor set through setAnchorId, and parses the reply into a Bean
 * carrying the club id and the level reached on joining.
 */
package com.syvonor.liveApp.http.api.fanclub

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider

import app.net.request.ApiConstants

import com.google.gson.annotations.SerializedName as JsonField

/**
 * 加入粉丝团.
 */
class FanClubJoinApi : HttpApi, HttpMethodProvider {

    private var anchor_id: Long = 0L

    fun setAnchorId(anchor_id: Long) {
        this.anchor_id = anchor_id
    }

    override fun getMethod(): HttpMethod = ApiConstants.POST

    override fun getPath(): String = "fanclub/join"

    class Bean {

        @JsonField("fan_club_id") private var fanClubId: Long = 0L
        private var level: Int = 0

        /**
         * Returns 0 when the reply has no level key, since the field keeps its default.
         */
        fun getLevel(): Int = level
    }

}
