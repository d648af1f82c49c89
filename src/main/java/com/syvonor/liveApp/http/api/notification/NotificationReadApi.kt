package com.syvonor.liveApp.http.api.notification

import ca.HttpApi
import ca.HttpMethodProvider
import d8.JsonField
import ha.ApiConstants

class NotificationReadApi : HttpApi, HttpMethodProvider {

    override fun path() = "notification/read"
    override fun method() = ApiConstants.JSON

    @JsonField("notification_ids")
    private var notificationIds: List<Long> = emptyList()

    /**
     * The ids are stored as given; an empty or repeated id list is passed on unchanged.
     */
    fun setNotificationIds(ids: List<Long>) {
        notificationIds = ids
    }
}
