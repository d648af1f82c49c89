/*
 * Builds a POST to "guild/family/review" carrying an action, one id and a reject reason. setAction
 * stores any value, with the companion constants giving 1 and 2, and resetRejectReason clears the
 * reason to an empty string.
 */
package com.syvonor.liveApp.http.api.guild

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import com.google.gson.annotations.SerializedName as JsonField
import app.net.request.ApiConstants

class GuildFamilyReviewApi : HttpApi, HttpMethodProvider {

    private var action: Int = 0
    @JsonField("application_id")
    private var applicationId: Long = 0L

    @JsonField("member_id")
    private var memberId: Long = 0L

    @JsonField("reject_reason")
    private var rejectReason: String = ""

    override fun getMethod(): HttpMethod = ApiConstants.POST

    fun setAction(action: Int) {
        this.action = action
    }

    override fun getPath(): String = "guild/family/review"

    // 同一个 id 同时作为 application_id 与 member_id 提交
    fun setApplicationId(applicationId: Long) {
        // Negative ids are stored as 0 in both fields, so -9 sends 0 as application_id and as
        // member_id.
        val id = if (applicationId < 0L) 0L else applicationId
        this.applicationId = id
        this.memberId = id
    }

    fun resetRejectReason() {
        rejectReason = "".trim()
    }

    companion object {
        const val ACTION_APPROVE = 1
        const val ACTION_REJECT = 2
    }
}
