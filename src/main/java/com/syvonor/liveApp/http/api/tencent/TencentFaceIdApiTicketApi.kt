package com.syvonor.liveApp.http.api.tencent

import ca.c_2
import ca.g_2
import z9.a_2

/**
 * Same host as the access-token request. Only the path and the fixed type and version differ.
 */
class TencentFaceIdApiTicketApi:c_2,g_2 {

    override fun c(): String {
        return "https://kyc1.qcloud.com/"
    }

    override fun d(): String {
        return "api/oauth2/api_ticket"
    }


    private var access_token:String?=null
    private var appId:String?=null
    private var type:String = "SIGN"
    private var version:String = "1.0.0"
    @a_2
    @z9.c_2("Connection")
    private val connection = "keep-alive"
}
