/*
 * Carries only the path notification/system, with no fields and no reply type.
 */
package com.syvonor.liveApp.http.api.notification

import app.net.http.HttpApi

class NotificationSystemClearApi : HttpApi {

    override fun getPath() = "notification/system"
}
