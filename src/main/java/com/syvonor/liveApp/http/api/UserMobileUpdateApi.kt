package com.syvonor.liveApp.http.api

import ca.b_2
import ca.c_2
import ca.d_2
import ha.h

/** 更换手机号 */
class UserMobileUpdateApi : c_2, d_2 {

    override fun b(): b_2 = h.b

    override fun d(): String = "user/mobile"

    var old_mobile: String? = null
    var new_mobile: String? = null
    /**
     * All three default to null and are not checked here.
     */
    var code: String? = null
}
