/*
 * Builds a POST to "guild/contract/terminate" with a guild id and a reason text. setGuildId stores
 * negative ids as 0, and resetReason sets the reason to an empty string.
 */
package com.syvonor.liveApp.http.api.guild

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import com.google.gson.annotations.SerializedName as JsonField
import app.net.request.ApiConstants

class GuildContractTerminateApi : HttpApi, HttpMethodProvider {

    @JsonField("guild_id")
    private var guildId: Long = 0L

    private var reason: String = ""

    override fun getMethod(): HttpMethod = ApiConstants.POST

    fun setGuildId(guildId: Long) {
        this.guildId = if (guildId < 0L) 0L else guildId
    }

    override fun getPath(): String = "guild/contract/terminate"

    fun resetReason() {
        reason = "".trim()
    }
}
