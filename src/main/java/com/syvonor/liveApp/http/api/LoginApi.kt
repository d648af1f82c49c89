/*
 * Sends mobile and password to auth/login using ApiConstants.DEFAULT_METHOD. Its open Bean defines
 * the login result (tokens, user id, user sig, IM app id) that AuthThirdPartyLoginApi.Bean
 * extends. Both credentials start as null, so both setters are expected before sending.
 */
package com.syvonor.liveApp.http.api

import app.net.request.ApiConstants
import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider

class LoginApi : HttpApi, HttpMethodProvider {
    private var mobile: String? = null
    private var password: String? = null

    override fun getMethod(): HttpMethod = ApiConstants.DEFAULT_METHOD

    fun setMobile(mobile: String?) {
        this.mobile = mobile
    }

    override fun getPath(): String = "auth/login"

    fun setPassword(password: String?) {
        this.password = password
    }

    // 这里使用open修饰，是因为其他的Api需要复用这个数据结构
    open class Bean {
        /**
         * The getter is public, but the private setter means only the Bean itself, or reflective
         * deserialization, writes the token.
         */
        var token: String? = null
            private set
        /**
         * These fields have no annotations, so their snake_case names are their JSON keys; user_id
         * is 0 and the rest are null or 0 until a response fills them.
         */
        private var refresh_token: String? = null
        private var user_id = 0
        private var user_sig: String? = null
        private var im_sdk_app_id: Long = 0

        /**
         * The camelCase accessors below only read those fields, so subclasses and callers cannot
         * change the parsed values through them.
         */
        val refreshToken: String?
            get() = refresh_token
        val userId: Int
            get() = user_id
        val userSig: String?
            get() = user_sig
        val imSdkAppId: Long
            get() = im_sdk_app_id
    }

}
