/*
 * Holds the dynamic id and reason for a report request sent to a fixed path with the default HTTP
 * method.
 */
package com.syvonor.liveApp.http.api.social

import app.net.request.ApiConstants
import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider

class SocialDynamicReportApi : HttpApi, HttpMethodProvider {

    private var dynamic_id: Long = 0
    private var reason: String = "用户举报"
    private var reason_type: Int = 5

    fun setDynamicId(dynamicId: Int) {
        this.dynamic_id = dynamicId.toLong()
    }

    fun setReason(reason: String) {
        // Input that is blank after trimming restores the default reason, so the field is never
        // empty.
        val trimmed = reason.trim()
        this.reason = trimmed.ifBlank { "用户举报" }
    }

    override fun getPath(): String {
        return "social/dynamic/report"
    }

    override fun getMethod(): HttpMethod {
        return ApiConstants.DEFAULT_METHOD
    }
}
