/*
 * Sends a cancel request for pkId, passed to LivePkCancelApi as the room id, both when a live
 * dialog's countdown finishes and when its cancel button is pressed. Neither path reacts to
 * success. On failure each shows the server message or a fixed fallback text.
 */
package com.syvonor.liveApp.ui.dialog.live

import app.ui.action.ToastUtils
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.live.LivePkCancelApi
import com.syvonor.liveApp.http.model.HttpData

internal class PkCancelListener(
    val activity: AppActivity,
    val pkId: Long
) : LiveDialogListener {
    override fun onCountdownFinish() {
        app.live.request.HttpRequestBuilder(activity, 1).apply { setConfig(LivePkCancelApi().apply { setRoomId(pkId) }) }
            .request(object : HttpCallbackProxy<HttpData<Any?>>(activity) {
                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    ToastUtils.show(throwable.message ?: "取消匹配失败")
                }
            })
    }

    /**
     * Sends the same request as the countdown path.
     */
    override fun onCancelClick(dialog: base.BaseDialog) {
        app.live.request.HttpRequestBuilder(activity, 1).apply { setConfig(LivePkCancelApi().apply { setRoomId(pkId) }) }
            .request(object : HttpCallbackProxy<HttpData<Any?>>(activity) {
                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    ToastUtils.show(throwable.message ?: "取消匹配失败")
                }
            })
    }
}
