/*
 * Builds a POST to "guild/apply/cancel" carrying a single guild_id, which setGuildId fills.
 */
package com.syvonor.liveApp.http.api.guild

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import app.net.request.ApiConstants

class GuildApplyCancelApi : HttpApi, HttpMethodProvider {

    private var guild_id: Long = 0L

    override fun getMethod(): HttpMethod = ApiConstants.POST

    fun setGuildId(guildId: Long) {
        // Negative ids are stored as 0; for example -4 becomes 0.
        guild_id = if (guildId < 0L) 0L else guildId
    }

    override fun getPath(): String = "guild/apply/cancel"
}
