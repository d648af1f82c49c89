package mapper

import com.syvonor.liveApp.http.api.notification.NotificationListApi
import com.syvonor.liveApp.ui.activity.account.TimeFormatUtils
import com.syvonor.liveApp.ui.adapter.SystemNotificationItem

/**
 * Turns a notification of the list API into the row the system-message lists show.
 */
object NotificationMapper {

    /**
     * A blank title or content shows the given default; the time is the creation time as a date.
     */
    fun map(item: NotificationListApi.Item, defaultTitle: String, defaultSummary: String): SystemNotificationItem =
        SystemNotificationItem(
            id = item.getId(),
            title = item.getTitle().ifBlank { defaultTitle },
            content = item.getContent().ifBlank { defaultSummary },
            time = TimeFormatUtils.formatTime(item.getCreatedAt()),
            isRead = item.isRead(),
        )
}
