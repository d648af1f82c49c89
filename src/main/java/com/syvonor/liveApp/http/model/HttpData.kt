package com.syvonor.liveApp.http.model

import d8.SerializedName

open class HttpData <T>{
    /**
     * 状态码
     * */
    private var code = 0

    /**
     * 返回的消息
     * */

    @SerializedName("msg",alternate = ["message"])
    private var msg: String?= null

    /**
     * 泛型 数据
     * */
    private var data:T?=null


    /**
     * 响应头
     * */
    private var responseHeaders: Map<String, String>? = null

    fun getCode(): Int {
        return code
    }

    fun getData(): T? {
        return data
    }

    fun getMsg(): String {
        // A missing msg comes back as "", never null. msg also accepts the message key.
        return msg ?: ""
    }

    val isInsufficientBalance: Boolean
        get() = code == CODE_INSUFFICIENT_BALANCE

    val isSuccess: Boolean
        get() = code == 200 ||
                code == 0

    val isLoginExpired: Boolean
        // 返回码 = 1001,用户信息过期
        get() = (code == 1001)

    fun setResponseHeaders(responseHeaders: LinkedHashMap<String, String>) {
        this.responseHeaders = responseHeaders
    }

    companion object {
        const val CODE_INSUFFICIENT_BALANCE: Int = 400002
    }
}
