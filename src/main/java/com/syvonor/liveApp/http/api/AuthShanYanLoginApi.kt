/*
 * Requests a login at auth/login/shanyan with a token and a platform string that starts as
 * "android"; setToken must be called first, because the token starts as null.
 */
package com.syvonor.liveApp.http.api

import app.net.request.ApiConstants
import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider

class AuthShanYanLoginApi : HttpApi, HttpMethodProvider {
    private var token: String? = null

    private var platform: String = "android"

    override fun getMethod(): HttpMethod = ApiConstants.DEFAULT_METHOD

    /**
     * Puts platform back to its initial value; no other shown member assigns it.
     */
    fun resetPlatform() {
        platform = "android"
    }

    override fun getPath(): String = "auth/login/shanyan"

    fun setToken(token: String?) {
        this.token = token
    }
}
