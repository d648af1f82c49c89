/*
 * Declares an endpoint with an empty path and a Bean with no fields.
 */
package com.syvonor.liveApp.http.api

import app.net.http.HttpApi

class CopyApi : HttpApi {
    override fun getPath(): String = ""

    class Bean
}
