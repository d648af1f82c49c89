/*
 * Clears the system message page after a successful clear-all request: it resets paging to page 1,
 * empties the list, re-enables load-more and refreshes the notification badge. On failure it shows
 * the error message or a fallback string.
 */
package com.syvonor.liveApp.ui.dialog.live

import app.ui.action.ToastUtils
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.im.MessageBadgeStore

internal class ClearAllCallback(
    private val activity: AppActivity,
    private val page: LiveSystemMessagePage
) : HttpCallbackProxy<HttpData<Any?>>(activity) {
    override fun onHttpSuccess(data: HttpData<Any?>) {
        if (!page.attached) return
        page.currentPage = 1
        page.adapter.setData(ArrayList())
        // Turns load-more back on, since an earlier short page may have switched it off.
        page.refreshLayout.setNoMoreData(false)
        MessageBadgeStore.refreshNotificationBadge(activity)
    }

    override fun onHttpFail(throwable: Throwable) {
        super.onHttpFail(throwable)
        if (!page.attached) return
        ToastUtils.show(throwable.message ?: page.context.getString(R.string.message_system_clear_failed))
    }
}
