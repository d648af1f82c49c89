package com.syvonor.liveApp.http.api

import ca.b_2
import ca.c_2
import ca.d_2
import ha.h

/** 添加到黑名单 */
class UserBlacklistAddApi : c_2, d_2 {

    override fun b(): b_2 = h.b

    override fun d(): String = "user/blacklist"

    /**
     * Id of the user to add. It stays 0 until the caller assigns it.
     */
    var target_id: Int = 0
}
