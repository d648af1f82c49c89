package com.syvonor.liveApp.http.api.user

import ca.b_2
import ca.c_2
import ca.d_2
import ha.h

class UserDestroyApi :c_2,d_2{

    fun setMobile(mobile:String){
        this.mobile = mobile
    }


    /**
     * All three default to "". reason has no setter, so it always stays "".
     */
    private var mobile:String = ""
    private var code:String = ""
    private var reason:String = ""

    override fun d(): String {
        return "user/destroy"
    }

    override fun b(): b_2 {
        return h.b
    }

    fun setCode(code:String){
        this.code = code
    }
}
