/*
 * Sends a report request to user/report with the ApiConstants.JSON method. reported_user_id names
 * the user, reason_type starts at 5, and the text fields start empty.
 */
package com.syvonor.liveApp.http.api

import app.net.http.HttpMethod
import app.net.http.HttpApi
import app.net.http.HttpMethodProvider
import app.net.request.ApiConstants

/** 举报用户 */
class UserReportApi : HttpApi, HttpMethodProvider {

    override fun getMethod(): HttpMethod = ApiConstants.JSON

    override fun getPath(): String = "user/report"

    var reported_user_id: Long = 0

    var reason: String = ""

    var reason_type: Int = 5

    var contact: String = ""

    var images: String = ""
}
