/*
 * Resets a password at auth/password/reset from a mobile number, a verification code and a new
 * password, sent with ApiConstants.DEFAULT_METHOD; each field starts as null until its setter
 * runs.
 */
package com.syvonor.liveApp.http.api

import app.net.request.ApiConstants
import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider

class PasswordApi : HttpApi, HttpMethodProvider {
    private var mobile: String? = null
    private var code: String? = null
    /**
     * The setter takes a camelCase name, but the stored field keeps the snake_case name that
     * serves as its key.
     */
    private var new_password: String? = null

    override fun getMethod(): HttpMethod = ApiConstants.DEFAULT_METHOD

    fun setCode(code: String?) {
        this.code = code
    }

    override fun getPath(): String = "auth/password/reset"

    fun setMobile(mobile: String?) {
        this.mobile = mobile
    }

    fun setNewPassword(newPassword: String?) {
        new_password = newPassword
    }
}
