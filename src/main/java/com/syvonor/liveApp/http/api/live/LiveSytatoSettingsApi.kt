/*
 * Request that saves a room's link settings: whether users may link in and whether other anchors
 * may. Both permissions start true, so a caller that sets only one leaves the other true.
 */
package com.syvonor.liveApp.http.api.live

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import app.net.request.ApiConstants

/**
 * 保存连麦设置。
 */
class LiveSytatoSettingsApi : HttpApi, HttpMethodProvider {

    /**
     * Stays 0 until setRoomId is called.
     */
    private var room_id: Long = 0

    private var allow_user_sytato: Boolean = true

    private var allow_anchor_sytato: Boolean = true

    fun setAllowAnchorSytato(allowAnchorSytato: Boolean) {
        this.allow_anchor_sytato = allowAnchorSytato
    }

    override fun getPath(): String = "live/sytato/settings"

    override fun getMethod(): HttpMethod = ApiConstants.httpMethod

    fun setAllowUserSytato(allowUserSytato: Boolean) {
        this.allow_user_sytato = allowUserSytato
    }

    fun setRoomId(roomId: Long) {
        this.room_id = roomId
    }
}
