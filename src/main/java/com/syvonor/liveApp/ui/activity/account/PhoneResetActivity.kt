/*
 * Binds a phone number to the account with an SMS code. start passes an optional number in, and
 * initData puts it into the editable phone field. The countdown sends a code to whatever that
 * field holds when tapped, and commit posts PhoneApi with the field and the code. Success shows a
 * dialog that closes after 2000 ms, and the companion's onDialogDismiss finishes the activity when
 * called.
 */
package com.syvonor.liveApp.ui.activity.account

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import base.BaseDialog
import com.hjq.custom.widget.view.CountdownView
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.PhoneApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.ui.dialog.common.MessageDialog

/**
 * Binds a phone number to the account (user/mobile/bind) with an SMS code.
 */
class PhoneResetActivity : AppActivity() {

    companion object {
        private const val INTENT_KEY_IN_PHONE = "phone"

        @JvmStatic
        fun start(context: Context, phone: String?) {
            val intent = Intent(context, PhoneResetActivity::class.java)
            intent.putExtra(INTENT_KEY_IN_PHONE, phone)
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an Activity, such as the application context.
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /** The success dialog has closed. */
        @JvmStatic
        fun onDialogDismiss(activity: PhoneResetActivity, dialog: BaseDialog?) {
            activity.finish()
        }
    }

    private val phoneView: EditText? get() = findViewById(R.id.et_phone_reset_phone)
    private val codeView: EditText? get() = findViewById(R.id.et_phone_reset_code)
    private val countdownView: CountdownView? get() = findViewById(R.id.cv_phone_reset_countdown)
    private val commitView: View? get() = findViewById(R.id.btn_phone_reset_commit)

    override fun getLayoutId(): Int = R.layout.phone_reset_activity

    override fun initView() {
        setOnClickListener(countdownView, commitView)
    }

    override fun initData() {
        // The field is not locked as in the password change screen, so the user may replace the
        // passed number.
        phoneView?.setText(intent.getStringExtra(INTENT_KEY_IN_PHONE))
    }

    override fun onClick(view: View) {
        when (view) {
            // Sending and committing each read the field again, so each uses whatever the field
            // holds at that moment.
            countdownView -> SmsCodeHelper.sendCode(this, phoneView, countdownView)
            commitView -> commit()
        }
    }

    private fun commit() {
        val phone = phoneView?.text?.toString()?.trim().orEmpty()
        val code = codeView?.text?.toString()?.trim().orEmpty()
        // Only the phone and the code are checked, since binding sends no password.
        if (!SmsCodeHelper.checkCode(phone, code)) return
        EasyHttp.post(this)
            .api(PhoneApi().apply {
                setMobile(phone)
                setCode(code)
            })
            .request(object : HttpCallbackProxy<HttpData<Any?>>(this) {
                override fun onHttpSuccess(data: HttpData<Any?>) {
                    MessageDialog.Builder(this@PhoneResetActivity)
                        .setIcon(MessageDialog.ICON_SUCCESS)
                        .setMessage("手机号绑定成功")
                        .setAutoDismiss(2000)
                        .addOnDismissListener(MultiCallbackRelay(this@PhoneResetActivity, 2))
                        .show()
                }
            })
    }
}
