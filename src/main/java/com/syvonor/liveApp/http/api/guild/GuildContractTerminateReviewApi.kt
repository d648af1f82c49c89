/*
 * Builds a POST to "guild/contract/terminate/review" carrying an action and a member id.
 */
package com.syvonor.liveApp.http.api.guild

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import com.google.gson.annotations.SerializedName as JsonField
import app.net.request.ApiConstants

class GuildContractTerminateReviewApi : HttpApi, HttpMethodProvider {

    private var action: Int = 0
    @JsonField("member_id")
    private var memberId: Long = 0L

    override fun getMethod(): HttpMethod = ApiConstants.POST

    /** [ACTION_APPROVE] 或 [ACTION_REJECT] */
    fun setAction(action: Int) {
        // The value is stored as given, with no check against the two constants.
        this.action = action
    }

    override fun getPath(): String = "guild/contract/terminate/review"

    fun setMemberId(memberId: Long) {
        // Negative member ids are stored as 0.
        this.memberId = if (memberId < 0L) 0L else memberId
    }

    companion object {
        const val ACTION_APPROVE = 1
        const val ACTION_REJECT = 2
    }
}
