/*
 * Describes the "live/sytato/user/request" request, sent with ApiConstants.DEFAULT_METHOD, which
 * carries a room id and a link type.
 */
package com.syvonor.liveApp.http.api.live

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import app.net.request.ApiConstants

class LiveSytatoUserRequestApi : HttpApi, HttpMethodProvider {
    private var room_id: Long = 0L
    // 连麦申请类型，默认为 1。
    private var link_type: Int = 1

    override fun getMethod(): HttpMethod = ApiConstants.DEFAULT_METHOD

    fun setRoomId(room_id: Long) {
        this.room_id = room_id
    }

    /**
     * link_type has no setter, so it can only ever hold 1.
     */
    fun resetLinkType() {
        this.link_type = 1
    }

    override fun getPath(): String {
        return "live/sytato/user/request"
    }
}
