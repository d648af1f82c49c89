package com.syvonor.liveApp.http.api

import ca.b_2
import ca.c_2
import ca.d_2
import ha.h

class UserFaceVerifyResultApi : c_2, d_2 {

    override fun b(): b_2 = h.b

    override fun d(): String = "user/auth/face-verify-result"

    private var order_no: String = ""

    fun setOrderNo(orderNo: String) {
        order_no = orderNo
    }

    /**
     * Only markSuccess changes success. error_code and error_msg have no setter and stay empty.
     */
    private var success: Boolean = false
    private var error_code: String = ""
    private var error_msg: String = ""

    fun markSuccess() {
        success = true
    }
}
