package com.syvonor.liveApp.http.api

import ca.b_2
import ca.c_2
import ca.d_2
import ha.h

/**
 * This class declares no request fields of its own.
 */
class UserFaceVerifyParamsApi : c_2, d_2 {

    override fun b(): b_2 = h.b

    override fun d(): String = "user/auth/face-verify-params"
}
