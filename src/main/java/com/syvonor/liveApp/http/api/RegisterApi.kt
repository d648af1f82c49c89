/*
 * Registers an account at auth/register with mobile, code, password and nickname, sent with
 * ApiConstants.DEFAULT_METHOD. Each value starts as null and is set by its own setter, in any
 * order. The Bean keeps the returned token in a private field.
 */
package com.syvonor.liveApp.http.api

import app.net.request.ApiConstants
import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider

class RegisterApi : HttpApi, HttpMethodProvider {
    private var mobile: String? = null
    private var code: String? = null
    private var password: String? = null
    private var nickname: String? = null

    override fun getMethod(): HttpMethod = ApiConstants.DEFAULT_METHOD

    fun setCode(code: String?) {
        this.code = code
    }

    override fun getPath(): String = "auth/register"

    fun setMobile(mobile: String?) {
        this.mobile = mobile
    }

    fun setNickname(nickname: String?) {
        this.nickname = nickname
    }

    fun setPassword(password: String?) {
        this.password = password
    }

    class Bean {
        private var token: String? = null
    }
}
