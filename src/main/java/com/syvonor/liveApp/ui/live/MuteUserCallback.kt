/*
 * Relays a mute request's outcome. A failure toasts the server message or a generic fallback; a
 * success runs the optional follow-up, then toasts a confirmation.
 */
package com.syvonor.liveApp.ui.live

import app.ui.action.ToastUtils
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.model.HttpData

/** 禁言请求回调代理。 */
class MuteUserCallback(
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
        if (activity.isFinishing) return
        // The follow-up runs before the toast; a null runnable is simply skipped.
        onSucceeded?.run()
        ToastUtils.showToast(activity.getString(R.string.live_public_toast_mute))
    }
}
