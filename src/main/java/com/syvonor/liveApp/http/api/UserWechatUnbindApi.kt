/*
 * Request on the "user/wechat/bind" path with no parameters that does not implement
 * HttpMethodProvider.
 */
package com.syvonor.liveApp.http.api

import app.net.http.HttpApi

class UserWechatUnbindApi : HttpApi {
    override fun getPath(): String = "user/wechat/bind"
}
