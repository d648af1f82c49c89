/*
 * Exchanges a refresh token for new credentials: the caller sets the token with setRefreshToken,
 * the request goes to auth/refresh using ApiConstants.DEFAULT_METHOD, and Bean carries back the
 * new token, refresh token and both expiry values.
 */
package com.syvonor.liveApp.http.api

import app.net.request.ApiConstants
import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider

class AuthRefreshApi : HttpApi, HttpMethodProvider {
    /**
     * This field has no JsonField annotation, so under Gson's default naming its snake_case name
     * is also its JSON key.
     */
    private var refresh_token: String? = null

    override fun getMethod(): HttpMethod = ApiConstants.DEFAULT_METHOD

    fun setRefreshToken(refreshToken: String?) {
        refresh_token = refreshToken
    }

    override fun getPath(): String = "auth/refresh"

    class Bean {
        var token: String? = null
            private set
        private var refresh_token: String? = null
        private var expire_at: Long = 0
        private var refresh_token_expire_at: Long = 0

        /**
         * These read-only properties give camelCase access to the snake_case fields that receive
         * the response.
         */
        val refreshToken: String?
            get() = refresh_token
        val expireAt: Long
            get() = expire_at
        val refreshTokenExpireAt: Long
            get() = refresh_token_expire_at
    }
}
