package com.syvonor.liveApp.http.model

import ca.b_2
import ca.j_2
import ha.h

/**
 *    desc   : 服务器配置
 */
class RequestServer : j_2 {

    override fun b(): b_2 {
        return h.a
    }

    /**
     * Fixed base address for requests set up through this server; it ends in a slash.
     */
    override fun c(): String {
        return "https://api-gateway.example/api/v1/"
    }
}
