package com.syvonor.liveApp.http.api.guild

import app.render.CollectionFactory
import request.HttpApi
import request.HttpMethod
import request.HttpMethodProvider
import json.JsonField
import apiconfig.ApiConstants

class GuildInviteBindApi : HttpApi, HttpMethodProvider {

    /**
     * Stays null until setInviteCode is called. That setter passes the code through
     * CollectionFactory.checkAndTrim first.
     */
    @JsonField("invite_code")
    private var inviteCode: String? = null

    override fun getMethod(): HttpMethod = ApiConstants.POST

    fun setInviteCode(code: String) {
        inviteCode = CollectionFactory.checkAndTrim(code, "code", code)
    }

    override fun getPath(): String = "guild/invite/bind"
}
