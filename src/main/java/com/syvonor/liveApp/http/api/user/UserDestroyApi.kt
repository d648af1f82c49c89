/*
 * Describes the user/destroy request, sent with the JSON method constant. Callers fill mobile and
 * code through the two setters; reason has no setter, so it keeps its empty default.
 */
package com.syvonor.liveApp.http.api.user

import app.net.http.HttpMethod
import app.net.http.HttpApi
import app.net.http.HttpMethodProvider
import app.net.request.ApiConstants

class UserDestroyApi :HttpApi,HttpMethodProvider{

    fun setMobile(mobile:String){
        this.mobile = mobile
    }


    /**
     * All three fields start empty, so a request built without the setters carries empty strings.
     */
    private var mobile:String = ""
    private var code:String = ""
    private var reason:String = ""

    override fun getPath(): String {
        return "user/destroy"
    }

    override fun getMethod(): HttpMethod {
        return ApiConstants.JSON
    }

    fun setCode(code:String){
        this.code = code
    }
}
