/*
 * Describes a POST request to live/pk/multi/team carrying a PK id and a team number. Both start at
 * 0, and the setters store values without any range check.
 */
package com.syvonor.liveApp.http.api.live

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import app.net.request.ApiConstants

class LivePkMultiTeamApi : HttpApi, HttpMethodProvider {

    override fun getMethod(): HttpMethod = ApiConstants.POST

    override fun getPath(): String = "live/pk/multi/team"

    private var pk_id: Long = 0L
    fun setPkId(pkId: Long) {
        pk_id = pkId
    }

    private var team: Int = 0
    fun setTeam(team: Int) {
        this.team = team
    }
}
