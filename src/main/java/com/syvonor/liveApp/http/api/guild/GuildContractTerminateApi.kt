package com.syvonor.liveApp.http.api.guild

import request.HttpApi
import request.HttpMethod
import request.HttpMethodProvider
import json.JsonField
import apiconfig.ApiConstants

class GuildContractTerminateApi : HttpApi, HttpMethodProvider {

    @JsonField("guild_id")
    private var guildId: Long = 0L

    private var reason: String = ""

    override fun getMethod(): HttpMethod = ApiConstants.POST

    fun setGuildId(guildId: Long) {
        // Negative ids become 0.
        this.guildId = if (guildId < 0L) 0L else guildId
    }

    override fun getPath(): String = "guild/contract/terminate"

    fun resetReason() {
        // No setter exists for reason, so it only ever holds an empty string.
        reason = "".trim()
    }
}
