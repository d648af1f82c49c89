package com.syvonor.liveApp.http.api

import ca.b_2
import ca.c_2
import ca.d_2
import ha.h

/** 举报用户 */
class UserReportApi : c_2, d_2 {

    override fun b(): b_2 = h.b

    override fun d(): String = "user/report"

    var reported_user_id: Long = 0

    var reason: String = ""

    /**
     * Holds 5 unless the caller sets another reason type.
     */
    var reason_type: Int = 5

    var contact: String = ""

    var images: String = ""
}
