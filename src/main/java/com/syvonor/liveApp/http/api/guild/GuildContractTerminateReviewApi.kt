package com.syvonor.liveApp.http.api.guild

import request.HttpApi
import request.HttpMethod
import request.HttpMethodProvider
import json.JsonField
import apiconfig.ApiConstants

class GuildContractTerminateReviewApi : HttpApi, HttpMethodProvider {

    /**
     * Stays 0 until setAction is called, and 0 matches neither constant.
     */
    private var action: Int = 0
    @JsonField("member_id")
    private var memberId: Long = 0L

    override fun getMethod(): HttpMethod = ApiConstants.POST

    /** [ACTION_APPROVE] 或 [ACTION_REJECT] */
    fun setAction(action: Int) {
        // Stored as given with no check.
        this.action = action
    }

    override fun getPath(): String = "guild/contract/terminate/review"

    fun setMemberId(memberId: Long) {
        // Negative member ids are sent as 0.
        this.memberId = if (memberId < 0L) 0L else memberId
    }

    companion object {
        const val ACTION_APPROVE = 1
        const val ACTION_REJECT = 2
    }
}
