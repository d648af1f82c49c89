/*
 * Describes the request to the face-verification access-token endpoint. base() supplies the host
 * and getPath() the path, while the private fields hold the app id, secret, grant type and
 * version, and connection is marked as a mapped Connection parameter.
 */
package com.syvonor.liveApp.http.api.tencent

import app.net.http.HttpApi
import app.net.http.UrlConfig
import app.net.annotation.MapParam

class TencentFaceIdAccessTokenApi : HttpApi, UrlConfig {

    override fun base(): String {
        return "https://kyc1.qcloud.com/"
    }

    override fun getPath(): String {
        return "api/oauth2/access_token"
    }


    private var appId: String? = null
    private var grant_type: String = "client_credential"
    private var secret: String? = null
    private var version: String = "1.0.0"

    @MapParam
    @app.net.annotation.ParamName("Connection")
    private val connection = "keep-alive"


}
