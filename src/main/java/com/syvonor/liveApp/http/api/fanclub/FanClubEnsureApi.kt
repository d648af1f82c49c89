/*
 * Posts to fanclub/ensure with no request fields of its own and reads back a Bean holding the
 * club's id and name.
 */
package com.syvonor.liveApp.http.api.fanclub

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider

import app.net.request.ApiConstants

import com.google.gson.annotations.SerializedName as JsonField

/**
 * 确保粉丝团存在.
 */
class FanClubEnsureApi : HttpApi, HttpMethodProvider {

    override fun getMethod(): HttpMethod = ApiConstants.POST

    override fun getPath(): String = "fanclub/ensure"

    class Bean {
        /**
         * Stays 0 when fan_club_id is missing, because the no-arg constructor's default is kept.
         */
        @JsonField("fan_club_id") private var fanClubId: Long = 0L
        private var name: String? = null
    }

}
