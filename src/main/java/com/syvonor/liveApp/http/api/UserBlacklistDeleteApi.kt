package com.syvonor.liveApp.http.api

import ca.b_2
import ca.c_2
import ca.d_2
import ha.h

/** 从黑名单中移除 */
class UserBlacklistDeleteApi : c_2, d_2 {

    override fun b(): b_2 = h.b

    override fun d(): String = "user/blacklist"
     /**
      * Declared Long here, while the add request declares its target_id as Int.
      */
     var target_id:Long = 0
}
