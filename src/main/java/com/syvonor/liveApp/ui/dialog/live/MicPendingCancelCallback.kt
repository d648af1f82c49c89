/*
 * Finishes cancelling a pending mic request. On success it stops the pending dialog's countdown,
 * clears the owner's pending-dialog reference, shows a cancelled toast and dismisses the pending
 * dialog.
 */
package com.syvonor.liveApp.ui.dialog.live

import app.ui.action.ToastUtils
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.model.HttpData

internal class MicPendingCancelCallback(
    activity: AppActivity,
    private val pendingDialog: MicPendingDialog
) : HttpCallbackProxy<HttpData<Any>>(activity) {

    override fun onHttpFail(throwable: Throwable) {
        super.onHttpFail(throwable)
        ToastUtils.show(throwable.message ?: "取消连麦失败")
    }

    override fun onHttpSuccess(data: HttpData<Any>) {
        // The task is removed from the handler before the reference is nulled, so the posted
        // countdown does not run after the dialog closes.
        pendingDialog.countdownTask?.let { pendingDialog.handler.removeCallbacks(it) }
        pendingDialog.countdownTask = null
        pendingDialog.callback?.owner?.apply {
            pendingDialog.dialog!!
            micRequestPendingDialog = null
            ToastUtils.show(R.string.live_mic_toast_cancelled)
        }
        pendingDialog.dismiss()
    }
}
