/*
 * Builds a third-party login request for auth/login/third with a code, a platform starting as
 * "wechat", and profile fields. The response reuses LoginApi's Bean shape and adds new-user and
 * mobile-binding flags.
 */
package com.syvonor.liveApp.http.api

import app.net.request.ApiConstants
import com.google.gson.annotations.SerializedName as JsonField
import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider

class AuthThirdPartyLoginApi : HttpApi, HttpMethodProvider {
    private var code: String? = null

    private var platform: String = "wechat"

    /**
     * Sent and read under the key open_id rather than the field name.
     */
    @JsonField("open_id")
    private var openId: String? = null

    private var nickname: String? = null
    private var avatar: String? = null

    override fun getMethod(): HttpMethod = ApiConstants.DEFAULT_METHOD

    fun setCode(code: String?) {
        this.code = code
    }

    override fun getPath(): String = "auth/login/third"

    /**
     * Inherits token, refresh token, user id, user sig and IM app id from LoginApi.Bean, so
     * callers can handle it like a password-login result.
     */
    class Bean : LoginApi.Bean() {
        private var is_new_user: Boolean = false
        private var mobile_bound: Boolean = false
    }
}
