package com.syvonor.liveApp.http.api

import ca.b_2
import ca.c_2
import ca.d_2
import ha.h

/** 更新用户信息 */
class UserInfoUpdateApi : c_2, d_2 {

    override fun b(): b_2 = h.b

    override fun d(): String = "user/info"

    var nickname: String? = null
    var avatar: String? = null
    var signature: String? = null
    var birthday: String? = null
    /**
     * Unlike the nullable strings, gender is never null. If left unset it holds 0.
     */
    var gender: Int = 0
    var province: String? = null
    var city: String? = null
    var area: String? = null
    var location: String? = null
}
