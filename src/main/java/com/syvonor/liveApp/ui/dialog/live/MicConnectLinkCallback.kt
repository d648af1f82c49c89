/*
 * Completes a mic-connect request. On success it runs the supplied onSuccess action with the
 * stored callback and dialog, then dismisses the mic-connect dialog. On failure it shows the error
 * message or a fixed fallback and leaves the dialog open.
 */
package com.syvonor.liveApp.ui.dialog.live

import app.ui.action.ToastUtils
import base.AppDialog
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.model.HttpData

internal class MicConnectLinkCallback(
    activity: AppActivity,
    private val onSuccess: (LiveDialogCallback2, AppDialog) -> Unit,
    private val callback: LiveDialogCallback2,
    private val dialog: AppDialog,
    private val micConnectDialog: MicConnectDialog
) : HttpCallbackProxy<HttpData<Any>>(activity) {

    override fun onHttpFail(throwable: Throwable) {
        super.onHttpFail(throwable)
        ToastUtils.show(throwable.message ?: "连麦请求失败")
    }

    override fun onHttpSuccess(data: HttpData<Any>) {
        onSuccess.invoke(callback, dialog)
        micConnectDialog.dismiss()
    }
}
