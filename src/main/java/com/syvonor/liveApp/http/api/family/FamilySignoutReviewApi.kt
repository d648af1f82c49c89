/*
 * Describes the "family/signout/review" request sent with ApiConstants.SUBMIT_METHOD, carrying a
 * member id and an action code.
 */
package com.syvonor.liveApp.http.api.family

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import com.google.gson.annotations.SerializedName as JsonField
import app.net.request.ApiConstants

/** 审核解约：`member_id`、`action`（1 通过 2 拒绝）。 */
class FamilySignoutReviewApi : HttpApi, HttpMethodProvider {

    /** 1 通过，2 拒绝 */
    private var action: Int = 0

    @JsonField("member_id")
    private var memberId: Long = 0L

    /**
     * Both setters return this through apply, so calls chain, as in
     * FamilySignoutReviewApi().setMemberId(9).setAction(ACTION_APPROVE).
     */
    fun setMemberId(memberId: Long): FamilySignoutReviewApi = apply { this.memberId = memberId }

    /**
     * The value is not checked against ACTION_APPROVE or ACTION_REJECT, and action stays 0 until
     * it is set.
     */
    fun setAction(action: Int): FamilySignoutReviewApi = apply { this.action = action }

    override fun getMethod(): HttpMethod =
        ApiConstants.SUBMIT_METHOD

    override fun getPath(): String = "family/signout/review"

    companion object {
        const val ACTION_APPROVE = 1
        const val ACTION_REJECT = 2
    }
}
