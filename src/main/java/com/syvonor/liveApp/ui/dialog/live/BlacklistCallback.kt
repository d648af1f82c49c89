/*
 * Finishes a block request made from a UserInfoDialog: onHttpEnd clears the owner's isRequesting
 * flag on every outcome, a failure toasts the error message or a fallback text, and success toasts
 * a confirmation and dismisses the dialog, with the UI steps skipped while the activity is
 * finishing.
 */
package com.syvonor.liveApp.ui.dialog.live

import app.net.http.HttpApi
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.model.HttpData
import app.ui.action.ToastUtils

internal class BlacklistCallback(private val act: AppActivity, private val owner: UserInfoDialog) : HttpCallbackProxy<HttpData<Any?>>(act) {

    override fun onHttpEnd(api: HttpApi) { super.onHttpEnd(api); owner.isRequesting = false }
    override fun onHttpFail(throwable: Throwable) { super.onHttpFail(throwable)
        if (!act.isFinishing) ToastUtils.show(throwable.message ?: "拉黑失败")
    }
    override fun onHttpSuccess(data: HttpData<Any?>) { if (!act.isFinishing) {
        ToastUtils.showRes(R.string.live_public_toast_blacklist)
        owner.dialog?.dismiss()
    } }
}
