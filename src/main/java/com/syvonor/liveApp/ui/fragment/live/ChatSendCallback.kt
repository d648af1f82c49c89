/*
 * Reports a failed chat send to the user: after the base failure handling, it toasts the error's
 * message, or the send-failure string when that message is null, unless the fragment is finishing.
 */
package com.syvonor.liveApp.ui.fragment.live

import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.http.model.HttpData
import app.ui.action.ToastUtils

class ChatSendCallback(
    private val fragment: LiveRoomFragment,
) : HttpCallbackProxy<HttpData<Any>>(fragment) {
    override fun onHttpSuccess(data: HttpData<Any>) {
        if (fragment.isFinishing) return
    }

    override fun onHttpFail(throwable: Throwable) {
        super.onHttpFail(throwable)
        if (fragment.isFinishing) return
        val msg = throwable.message ?: fragment.getString(R.string.live_ws_send_fail)
        ToastUtils.show(msg)
    }
}
