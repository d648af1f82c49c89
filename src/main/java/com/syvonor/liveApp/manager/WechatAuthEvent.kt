package com.syvonor.liveApp.manager

/**
 * Posted on the event bus with the result of a WeChat authorisation (SendAuth).
 */
class WechatAuthEvent(
    val success: Boolean,
    val code: String,
    val errorCode: Int,
)
