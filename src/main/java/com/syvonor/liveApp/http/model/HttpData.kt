/*
 * Generic reply envelope holding a status code, a message and typed data, with checks for success,
 * expired login and insufficient balance. The msg and data properties carry JvmName getters so
 * that their JVM getters do not clash with getMsg and getData.
 */
package com.syvonor.liveApp.http.model

import com.google.gson.annotations.SerializedName

open class HttpData <T>{
    /**
     * 状态码
     * */
    private var code = 0

    /**
     * 返回的消息
     * */

    @SerializedName("msg",alternate = ["message"])
    private var message: String?= null
    /**
     * Reads through getMsg, so a reply with neither msg nor message yields an empty string.
     */
    @get:JvmName("msg") val msg: String get() = getMsg()

    /**
     * 泛型 数据
     * */
    @get:JvmName("data") var data:T?=null
        /**
         * The setter is private, so data is filled only by parsing, through reflection.
         */
        private set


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
        return message ?: ""
    }

    val isInsufficientBalance: Boolean
        get() = code == CODE_INSUFFICIENT_BALANCE

    /**
     * code starts at 0, so a reply with no code field counts as a success.
     */
    val isSuccess: Boolean
        get() = code == 200 ||
                code == 0

    val isLoginExpired: Boolean
        // 返回码 = 1001,用户信息过期
        get() = (code == 1001)

    /**
     * Stores the given map itself, not a copy.
     */
    fun setResponseHeaders(responseHeaders: LinkedHashMap<String, String>) {
        this.responseHeaders = responseHeaders
    }

    companion object {
        /**
         * Compared against code by isInsufficientBalance.
         */
        const val CODE_INSUFFICIENT_BALANCE: Int = 400002
    }
}
