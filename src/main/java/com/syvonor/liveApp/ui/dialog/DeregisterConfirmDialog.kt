/*
 * Shows a centered account-deregistration dialog that collects a phone number and a verification
 * code. Clicks on the countdown view, cancel and confirm all arrive in one onClick. The countdown
 * view requests a code through GetCodeApi and starts counting only after that request succeeds.
 * Confirm validates both fields and passes them to the listener's requestDestroy, so the listener
 * must be set before the user confirms.
 */
package com.syvonor.liveApp.ui.dialog

import action.AnimAction
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import base.BaseDialog
import binding.lazyBindingView
import com.hjq.custom.widget.view.CountdownView
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.aop.SingleClick
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.GetCodeApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.ui.activity.account.DeregisterActivity
import app.ui.action.ToastUtils
import app.live.request.HttpRequestBuilder

// 注销提示弹窗
class DeregisterConfirmDialog {

    class Builder(context: DeregisterActivity) : BaseDialog.BaseDialogBuilder<Builder>(context) {

        val phoneInput: EditText? by lazyBindingView(R.id.et_deregister_phone)

        private val codeInput: EditText? by lazyBindingView(R.id.et_deregister_code)

        private val countdownView: CountdownView? by lazyBindingView(R.id.cv_deregister_countdown)

        private val cancelView: TextView? by lazyBindingView(R.id.tv_deregister_cancel)

        private val confirmView: TextView? by lazyBindingView(R.id.tv_deregister_confirm)

        /**
         * Receives requestDestroy(phone, code) from the confirm branch; while it is null, cancel
         * and confirm only close the dialog.
         */
        var listener: DeregisterActivity? = null

        init {
            setContentView(R.layout.dialog_deregister_confirm)
            setAnimStyle(AnimAction.ANIM_SCALE)
            setGravity(Gravity.CENTER)
            setOnClickListener(countdownView, cancelView, confirmView)
        }

        @SingleClick
        override fun onClick(view: View) {
            when (view.id) {
                R.id.cv_deregister_countdown -> {
                    val phone = phoneInput?.text?.toString()?.trim().orEmpty()
                    // Only the trimmed length is checked, so any 11 characters pass; a
                    // 10-character entry shows the error toast and sends no request.
                    if (phone.length != 11) {
                        ToastUtils.showRes(R.string.common_phone_input_error)
                        return
                    }
                    // If the context is not an AppActivity the tap does nothing, because the
                    // request and its callback are built on it.
                    val activity = context as? AppActivity ?: return
                    val request = HttpRequestBuilder(activity, 1)
                    val api = GetCodeApi()
                    api.setMobile(phone)
                    api.setScene(0)
                    request.setApi(api)
                    request.execute(object : HttpCallbackProxy<HttpData<Any?>>(activity) {
                        override fun onHttpSuccess(data: HttpData<Any?>) {
                            ToastUtils.showRes(R.string.common_code_send_hint)
                            // Counting starts only on success, so a failed request leaves the view
                            // ready for another tap; from then on, touches outside the dialog no
                            // longer close it.
                            countdownView?.start()
                            setCloseByEmptyTouch(false)
                        }
                    })
                }

                R.id.tv_deregister_cancel -> {
                    // The dialog reference is read before dismiss(), and dismissing it again here
                    // happens only when a listener is set.
                    val currentDialog = dialog
                    dismiss()
                    if (currentDialog != null && listener != null) {
                        currentDialog.dismiss()
                    }
                }

                R.id.tv_deregister_confirm -> {
                    val phone2 = phoneInput?.text?.toString()?.trim().orEmpty()
                    val code = codeInput?.text?.toString()?.trim().orEmpty()

                    if (phone2.length != 11) {
                        ToastUtils.showText("请输入正确的手机号")
                        return
                    }

                    // Any code of four or more characters passes; there is no upper limit or digit
                    // check.
                    if (code.length < 4) {
                        ToastUtils.showRes(R.string.common_code_error_hint)
                        return
                    }
                    val currentDialog = dialog
                    dismiss()
                    if (currentDialog != null) {
                        val currentListener = listener
                        if (currentListener != null) {
                            currentDialog.dismiss()
                            // requestDestroy runs only after the dialog is closed, and only when
                            // both the dialog reference and the listener are non-null.
                            currentListener.requestDestroy(phone2, code)
                        }
                    }
                }
            }
        }
    }
}
