/*
 * Posts watch time to fanclub/watch for the anchor set through setAnchorId. seconds starts at 0,
 * so resetSeconds must run before a request is built to carry 60.
 */
package com.syvonor.liveApp.http.api.fanclub

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider

import app.net.request.ApiConstants

/**
 * 上报观看秒数.
 */
class FanClubWatchApi : HttpApi, HttpMethodProvider {

    private var anchor_id: Long = 0L
    /**
     * Only resetSeconds ever changes this value, and it always sets 60.
     */
    private var seconds: Long = 0L

    fun setAnchorId(anchor_id: Long) {
        this.anchor_id = anchor_id
    }

    /** 每次上报固定 60 秒. */
    fun resetSeconds() {
        seconds = 60
    }

    override fun getMethod(): HttpMethod = ApiConstants.POST

    override fun getPath(): String = "fanclub/watch"

}
