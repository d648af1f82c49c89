package com.syvonor.liveApp.http.api

import ca.b_2
import ca.c_2
import ca.d_2
import ha.h

/** 关注用户 */
class UserFollowApi : c_2, d_2 {

    override fun b(): b_2 = h.b

    override fun d(): String = "user/follow"

    /**
     * Id of the user to follow. It stays 0 unless the caller sets it.
     */
    var target_id: Int = 0
}
