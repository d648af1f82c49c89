/*
 * Points a request at user/logout and defines no request fields or response Bean.
 */
package com.syvonor.liveApp.http.api

import app.net.http.HttpApi

class LogoutApi : HttpApi {
    override fun getPath(): String = "user/logout"
}
