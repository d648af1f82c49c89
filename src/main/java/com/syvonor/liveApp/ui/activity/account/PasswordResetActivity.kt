/*
 * Resets a forgotten password. The user types a phone, a code and the new password twice. Commit
 * checks them with SmsCodeHelper and sends PasswordApi, and success shows a success dialog that
 * closes itself. The companion's onDialogDismiss finishes the activity when it is called with the
 * closed dialog.
 */
package com.syvonor.liveApp.ui.activity.account

import android.view.View
import android.widget.EditText
import base.BaseDialog
import com.hjq.custom.widget.view.CountdownView
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.PasswordApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.ui.dialog.common.MessageDialog

/**
 * Forgotten password: phone, SMS code and the new password twice, then back to sign-in.
 */
class PasswordResetActivity : AppActivity() {

    companion object {
        /** The success dialog has closed. */
        @JvmStatic
        fun onDialogDismiss(activity: PasswordResetActivity, dialog: BaseDialog?) {
            activity.finish()
        }
    }

    private val phoneView: EditText? get() = findViewById(R.id.et_password_forget_phone)
    private val codeView: EditText? get() = findViewById(R.id.et_password_forget_code)
    private val countdownView: CountdownView? get() = findViewById(R.id.cv_password_forget_countdown)
    private val passwordView1: EditText? get() = findViewById(R.id.et_password_forget_password1)
    private val passwordView2: EditText? get() = findViewById(R.id.et_password_forget_password2)
    private val commitView: View? get() = findViewById(R.id.btn_password_forget_commit)

    override fun getLayoutId(): Int = R.layout.password_reset_activity

    override fun initView() {
        setOnClickListener(countdownView, commitView)
    }

    /**
     * Nothing is prefilled here, so the phone field starts empty and editable.
     */
    override fun initData() {}

    override fun onClick(view: View) {
        when (view) {
            countdownView -> SmsCodeHelper.sendCode(this, phoneView, countdownView)
            commitView -> commit()
        }
    }

    private fun commit() {
        val phone = phoneView?.text?.toString()?.trim().orEmpty()
        val code = codeView?.text?.toString()?.trim().orEmpty()
        // Only the first password field is sent; the second is used only for the equality check,
        // and both are compared untrimmed.
        val password = passwordView1?.text?.toString().orEmpty()
        // Because || short-circuits, checkPassword runs only when checkCode passes. A bad phone
        // and an empty password therefore show just the phone toast.
        if (!SmsCodeHelper.checkCode(phone, code) ||
            !SmsCodeHelper.checkPassword(password, passwordView2?.text?.toString())) {
            return
        }
        EasyHttp.post(this)
            .api(PasswordApi().apply {
                setMobile(phone)
                setCode(code)
                setNewPassword(password)
            })
            .request(object : HttpCallbackProxy<HttpData<Any?>>(this) {
                override fun onHttpSuccess(data: HttpData<Any?>) {
                    // The success path does not call finish itself. The dialog closes after 2000
                    // ms, and the activity is finished through onDialogDismiss.
                    MessageDialog.Builder(this@PasswordResetActivity)
                        .setIcon(MessageDialog.ICON_SUCCESS)
                        .setMessage("密码重置成功")
                        .setAutoDismiss(2000)
                        .addOnDismissListener(MultiCallbackRelay(this@PasswordResetActivity, 1))
                        .show()
                }
            })
    }
}
