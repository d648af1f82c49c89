package com.syvonor.liveApp.http.api

import apiconfig.ApiConstants
import request.HttpApi
import request.HttpMethod
import request.HttpMethodProvider

/**
 * Password reset request; mobile, code and new password each stay null until their setter is
 * called.
 */
class PasswordApi : HttpApi, HttpMethodProvider {
    private var mobile: String? = null
    private var code: String? = null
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
