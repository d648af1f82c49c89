/*
 * Handles the reply to using a backpack gift. When the success flag is set, it clears the current
 * tab's loaded mark and reloads that tab so counts refresh, then runs the optional callback. A
 * failed business result toasts the server message only if it is not blank. A transport failure
 * toasts its message or a default send-failure string.
 */
package com.syvonor.liveApp.ui.dialog.live

import app.ui.action.ToastUtils
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.model.HttpData

internal class PerformBackpackUseCallback(
    activity: AppActivity,
    private val dialog: LiveSendGiftDialog,
    private val onBusinessSuccess: (() -> Unit)?
) : HttpCallbackProxy<HttpData<Any>>(activity) {
    override fun onHttpSuccess(data: HttpData<Any>) {
        if (data.isSuccess) {
            dialog.loadedTabs.remove(dialog.categoryIndex)
            LiveSendGiftDialog.loadGiftTab(dialog, dialog.categoryIndex)
            onBusinessSuccess?.invoke()
        } else {
            data.msg.trim()
                .takeIf { it.isNotEmpty() }
                ?.let { ToastUtils.show(it) }
        }
    }

    override fun onHttpFail(throwable: Throwable) {
        super.onHttpFail(throwable)
        ToastUtils.show(throwable.message ?: dialog.context.getString(R.string.live_gift_send_fail))
    }
}
