/*
 * Relays a kick-out request's outcome. A failure toasts the server message, or a generic text when
 * that message is null. A success toasts a confirmation. Both happen only while the activity is
 * not finishing.
 */
package com.syvonor.liveApp.ui.live

import app.ui.action.ToastUtils
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.model.HttpData

/** 踢出房间请求回调代理。 */
class KickUserCallback(private val activity: AppActivity) : HttpCallbackProxy<HttpData<Any>>(activity) {

    override fun onHttpFail(throwable: Throwable) {
        super.onHttpFail(throwable)
        if (!activity.isFinishing) {
            ToastUtils.showToast(throwable.message ?: activity.getString(R.string.error_operation_failed))
        }
    }

    override fun onHttpSuccess(data: HttpData<Any>) {
        if (activity.isFinishing) return
        ToastUtils.showToast(activity.getString(R.string.live_public_toast_kick))
    }
}
