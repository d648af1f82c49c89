/*
 * Describes the request to the face-verification api_ticket endpoint on the same host as the
 * access-token request; it carries access_token and appId, type fixed to SIGN, version 1.0.0, and
 * a mapped Connection parameter.
 */
package com.syvonor.liveApp.http.api.tencent

import app.net.http.HttpApi
import app.net.http.UrlConfig
import app.net.annotation.MapParam

class TencentFaceIdApiTicketApi:HttpApi,UrlConfig {

    override fun base(): String {
        return "https://kyc1.qcloud.com/"
    }

    override fun getPath(): String {
        return "api/oauth2/api_ticket"
    }


    private var access_token:String?=null
    private var appId:String?=null
    private var type:String = "SIGN"
    private var version:String = "1.0.0"
    @MapParam
    @app.net.annotation.ParamName("Connection")
    private val connection = "keep-alive"
}
