/*
 * A request with no fields, sent to user/auth/face-verify-params with the ApiConstants.JSON
 * method; it carries nothing beyond its path.
 */
package com.syvonor.liveApp.http.api

import app.net.http.HttpMethod
import app.net.http.HttpApi
import app.net.http.HttpMethodProvider
import app.net.request.ApiConstants

class UserFaceVerifyParamsApi : HttpApi, HttpMethodProvider {

    override fun getMethod(): HttpMethod = ApiConstants.JSON

    override fun getPath(): String = "user/auth/face-verify-params"
}
