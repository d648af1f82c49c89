package com.syvonor.liveApp.http.api.guild

import httpapi.HttpApi
import httpapi.HttpMethod
import httpapi.HttpMethodProvider
import httpconfig.ApiConstants

class GuildJoinApi(private val guildId: Long) : HttpApi, HttpMethodProvider {

    private var reason: String = ""

    override fun getPath(): String {
        // A negative id is sent as 0, so the path segment is never negative.
        val id = if (guildId < 0L) 0L else guildId
        return "guild/$id/apply"
    }

    override fun getMethod(): HttpMethod {
        return ApiConstants.POST
    }

    /**
     * Surrounding whitespace is dropped before the reason is kept.
     */
    fun setReason(reason: String) {
        this.reason = reason.trim()
    }
}
