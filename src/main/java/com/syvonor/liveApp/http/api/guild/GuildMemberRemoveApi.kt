/*
 * Describes a POST request that removes a user from a guild. Its setters clamp negative guild and
 * user ids to 0 before storing them.
 */
package com.syvonor.liveApp.http.api.guild

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import com.google.gson.annotations.SerializedName as JsonField
import app.net.request.ApiConstants

class GuildMemberRemoveApi : HttpApi, HttpMethodProvider {

    @field:JsonField("guild_id")
    private var guildId: Long = 0

    @field:JsonField("user_id")
    private var userId: Long = 0

    private var reason: String = ""

    override fun getPath(): String = "guild/member/remove"

    override fun getMethod(): HttpMethod = ApiConstants.POST

    fun setGuildId(guildId: Long) {
        this.guildId = if (guildId < 0L) 0L else guildId
    }

    fun setUserId(userId: Long) {
        this.userId = if (userId < 0L) 0L else userId
    }

    fun resetReason() {
        // Puts a fixed Chinese removal text into reason. The trim leaves this literal unchanged.
        reason = "公会管理移除".trim()
    }
}
