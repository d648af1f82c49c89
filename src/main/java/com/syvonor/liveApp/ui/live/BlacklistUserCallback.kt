/*
 * Relays a blacklist request's outcome to the user: a failure toasts the server message or a
 * generic fallback, and a success runs the optional follow-up and then confirms with a toast.
 */
package com.syvonor.liveApp.ui.live

import app.ui.action.ToastUtils
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.model.HttpData

/** 拉黑用户请求回调代理。 */
class BlacklistUserCallback(
    private val activity: AppActivity,
    private val onSucceeded: Runnable?
) : HttpCallbackProxy<HttpData<Any>>(activity) {

    override fun onHttpFail(throwable: Throwable) {
        // The base proxy, built around the same activity, hears about the failure first; the toast
        // below is added on top.
        super.onHttpFail(throwable)
        if (!activity.isFinishing) {
            ToastUtils.showToast(throwable.message ?: activity.getString(R.string.error_operation_failed))
        }
    }

    override fun onHttpSuccess(data: HttpData<Any>) {
        if (activity.isFinishing) return
        onSucceeded?.run()
        ToastUtils.showToast(activity.getString(R.string.live_public_toast_blacklist))
    }
}
