/*
 * Marks notifications as read by id: the caller hands the ids to setNotificationIds, and the
 * object reports the path notification/read with method ApiConstants.JSON.
 */
package com.syvonor.liveApp.http.api.notification

import app.net.http.HttpApi
import app.net.http.HttpMethodProvider
import com.google.gson.annotations.SerializedName as JsonField
import app.net.request.ApiConstants

class NotificationReadApi : HttpApi, HttpMethodProvider {

    override fun getPath() = "notification/read"
    override fun getMethod() = ApiConstants.JSON

    @JsonField("notification_ids")
    private var notificationIds: List<Long> = emptyList()

    fun setNotificationIds(ids: List<Long>) {
        notificationIds = ids
    }
}
