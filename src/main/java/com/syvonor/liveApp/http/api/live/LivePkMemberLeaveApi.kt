package com.syvonor.liveApp.http.api.live

import ca.HttpApi
import ca.HttpMethod
import ca.HttpMethodProvider
import ha.ApiConstants

/**
 * POST to live/pk/member/leave carrying pk_id and room_id, both 0 by default.
 */
class LivePkMemberLeaveApi : HttpApi, HttpMethodProvider {

    override fun getMethod(): HttpMethod = ApiConstants.POST

    override fun getPath(): String = "live/pk/member/leave"

    private var pk_id: Long = 0L

    private var room_id: Long = 0L
}
