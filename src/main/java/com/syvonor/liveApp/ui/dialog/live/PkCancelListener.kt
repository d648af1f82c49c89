package com.syvonor.liveApp.ui.dialog.live

import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.live.LivePkCancelApi
import com.syvonor.liveApp.http.model.HttpData

/**
 * Countdown expiry and the cancel button send the same cancel request, passing pkId as the room
 * id. On success nothing more happens here.
 */
internal class PkCancelListener(
    val activity: AppActivity,
    val pkId: Long
) : LiveDialogListener {
    override fun onCountdownFinish() {
        app.live.request.HttpRequestBuilder(activity, 1).apply { c(LivePkCancelApi().apply { setRoomId(pkId) }) }
            .i(object : HttpCallbackProxy<HttpData<Any?>>(activity) {
                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    // When the throwable carries no message, a fixed text is used instead.
                    ab.p_2.b(throwable.message ?: "取消匹配失败")
                }
            })
    }

    override fun onCancelClick(dialog: j9.b_2) {
        app.live.request.HttpRequestBuilder(activity, 1).apply { c(LivePkCancelApi().apply { setRoomId(pkId) }) }
            .i(object : HttpCallbackProxy<HttpData<Any?>>(activity) {
                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    ab.p_2.b(throwable.message ?: "取消匹配失败")
                }
            })
    }
}
