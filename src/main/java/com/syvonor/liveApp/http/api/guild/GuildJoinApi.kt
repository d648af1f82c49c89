/*
 * Builds a POST request to apply to join a guild, with the guild id placed in the path.
 */
package com.syvonor.liveApp.http.api.guild

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import app.net.request.ApiConstants

class GuildJoinApi(private val guildId: Long) : HttpApi, HttpMethodProvider {

    private var reason: String = ""

    override fun getPath(): String {
        // A negative id is sent as 0, so -5 gives "guild/0/apply".
        val id = if (guildId < 0L) 0L else guildId
        return "guild/$id/apply"
    }

    override fun getMethod(): HttpMethod {
        return ApiConstants.POST
    }

    fun setReason(reason: String) {
        this.reason = reason.trim()
    }
}
