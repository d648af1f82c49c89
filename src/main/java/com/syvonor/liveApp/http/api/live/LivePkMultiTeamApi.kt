package com.syvonor.liveApp.http.api.live

import ca.HttpApi
import ca.HttpMethod
import ca.HttpMethodProvider
import ha.ApiConstants

class LivePkMultiTeamApi : HttpApi, HttpMethodProvider {

    override fun getMethod(): HttpMethod = ApiConstants.POST

    override fun getPath(): String = "live/pk/multi/team"

    private var pk_id: Long = 0L
    fun setPkId(pkId: Long) {
        pk_id = pkId
    }

    /**
     * The team number is stored unclamped and stays 0 until setTeam is called.
     */
    private var team: Int = 0
    fun setTeam(team: Int) {
        this.team = team
    }
}
