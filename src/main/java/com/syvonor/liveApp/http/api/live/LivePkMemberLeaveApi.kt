/*
 * Describes a POST request to live/pk/member/leave that holds a PK id and a room id, each starting
 * at 0.
 */
package com.syvonor.liveApp.http.api.live

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import app.net.request.ApiConstants

class LivePkMemberLeaveApi : HttpApi, HttpMethodProvider {

    override fun getMethod(): HttpMethod = ApiConstants.POST

    override fun getPath(): String = "live/pk/member/leave"

    private var pk_id: Long = 0L

    private var room_id: Long = 0L
}
