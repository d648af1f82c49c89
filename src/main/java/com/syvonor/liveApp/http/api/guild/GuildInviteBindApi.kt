/*
 * Builds a POST to "guild/invite/bind" carrying the invite code set through setInviteCode.
 */
package com.syvonor.liveApp.http.api.guild

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import com.google.gson.annotations.SerializedName as JsonField
import app.net.request.ApiConstants

class GuildInviteBindApi : HttpApi, HttpMethodProvider {

    /**
     * Stays null until setInviteCode is called. That setter stores the code trimmed.
     */
    @JsonField("invite_code")
    private var inviteCode: String? = null

    override fun getMethod(): HttpMethod = ApiConstants.POST

    fun setInviteCode(code: String) {
        // A code made only of spaces is stored as an empty string, not null.
        inviteCode = code.trim()
    }

    override fun getPath(): String = "guild/invite/bind"
}
