/*
 * Request for live/pk/members with a PK id; it implements no HttpMethodProvider.
 */
package com.syvonor.liveApp.http.api.live

import app.net.http.HttpApi

class LivePkMembersApi : HttpApi {

    override fun getPath(): String = "live/pk/members"

    private var pk_id: Long = 0L
}
