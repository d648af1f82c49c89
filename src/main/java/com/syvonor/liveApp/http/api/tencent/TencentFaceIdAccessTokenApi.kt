package com.syvonor.liveApp.http.api.tencent

import ca.c_2
import ca.g_2
import z9.a_2

/**
 * The field names are kept in snake_case, and grant_type and version hold fixed values that no
 * method here changes.
 */
class TencentFaceIdAccessTokenApi : c_2, g_2 {

    override fun c(): String {
        return "https://kyc1.qcloud.com/"
    }

    override fun d(): String {
        return "api/oauth2/access_token"
    }


    private var appId: String? = null
    private var grant_type: String = "client_credential"
    private var secret: String? = null
    private var version: String = "1.0.0"

    @a_2
    @z9.c_2("Connection")
    private val connection = "keep-alive"


}
