/*
 * Relays the outcome of revoking a room admin. A failure toasts the server message or a generic
 * fallback; a success runs the optional follow-up, then toasts.
 */
package com.syvonor.liveApp.ui.live

import app.ui.action.ToastUtils
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.model.HttpData

/** 撤销房管请求回调代理。 */
class RemoveRoomAdminCallback(
    private val activity: AppActivity,
    private val onSucceeded: Runnable?
) : HttpCallbackProxy<HttpData<Any>>(activity) {

    override fun onHttpFail(throwable: Throwable) {
        super.onHttpFail(throwable)
        if (!activity.isFinishing) {
            ToastUtils.showToast(throwable.message ?: activity.getString(R.string.error_operation_failed))
        }
    }

    override fun onHttpSuccess(data: HttpData<Any>) {
        // Once the activity is finishing, neither the follow-up nor the toast runs.
        if (activity.isFinishing) return
        onSucceeded?.run()
        ToastUtils.showToast(activity.getString(R.string.live_public_toast_remove_admin))
    }
}
