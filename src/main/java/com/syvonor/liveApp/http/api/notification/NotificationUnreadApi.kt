/*
 * Describes the unread-notification count request. Its Bean holds a total, an unread_count and six
 * per-category counts, all defaulting to 0.
 */
package com.syvonor.liveApp.http.api.notification

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName as JsonField
import kotlin.math.max

class NotificationUnreadApi : HttpApi {

    override fun getPath() = "notification/unread"

    class Bean {

        /**
         * Returns the largest of three readings, so whichever form the reply fills wins; e.g.
         * total 0, unread_count 3 and categories summing to 5 gives 5.
         */
        fun getTotalUnread(): Int {
            val fieldTotal = total
            val fieldUnread = unreadCount
            val sumByType = system + live + social + activity + gift + payment
            return max(fieldTotal, max(fieldUnread, sumByType))
        }

        private var total: Int = 0

        private var system: Int = 0

        private var live: Int = 0

        private var social: Int = 0

        private var activity: Int = 0

        private var gift: Int = 0

        private var payment: Int = 0

        @JsonField("unread_count")
        private var unreadCount: Int = 0
    }
}
