/*
 * Lets the user set a new password after proving control of a phone with an SMS code. A phone
 * passed as the extra_mobile extra is shown and locked. The countdown view asks SmsCodeHelper to
 * send a code, and the commit button checks the fields through SmsCodeHelper before posting
 * PasswordApi. On success the screen shows a toast and closes.
 */
package com.syvonor.liveApp.ui.activity.account

import android.view.View
import android.widget.EditText
import app.ui.action.ToastUtils
import com.hjq.custom.widget.view.CountdownView
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.PasswordApi
import com.syvonor.liveApp.http.model.HttpData

/**
 * Sets a new password, confirmed by an SMS code to the bound phone (extra_mobile).
 */
class PasswordChangeActivity : AppActivity() {

    companion object {
        private const val EXTRA_MOBILE = "extra_mobile"
    }

    /**
     * Each view property is a getter that calls findViewById on every access. It is null until the
     * layout is set or when the id is missing, and the safe calls then make the step do nothing.
     */
    private val phoneView: EditText? get() = findViewById(R.id.et_password_change_phone)
    private val codeView: EditText? get() = findViewById(R.id.et_password_change_code)
    private val countdownView: CountdownView? get() = findViewById(R.id.cv_password_change_countdown)
    private val newView: EditText? get() = findViewById(R.id.et_password_change_new)
    private val confirmView: EditText? get() = findViewById(R.id.et_password_change_confirm)
    private val commitView: View? get() = findViewById(R.id.btn_password_change_commit)

    override fun getLayoutId(): Int = R.layout.password_change_activity

    override fun initView() {
        setOnClickListener(countdownView, commitView)
    }

    override fun initData() {
        // A missing extra and a blank one both become an empty string, which leaves the phone
        // field editable.
        val mobile = intent.getStringExtra(EXTRA_MOBILE)?.trim().orEmpty()
        // A known bound number is filled in and locked.
        if (mobile.isNotEmpty()) {
            phoneView?.setText(mobile)
            phoneView?.isEnabled = false
        }
    }

    override fun onClick(view: View) {
        when (view) {
            // The number is read from the field at tap time; an empty or non-11-character field
            // only shows a toast, and the countdown starts only after the send succeeds.
            countdownView -> SmsCodeHelper.sendCode(this, phoneView, countdownView)
            commitView -> commit()
        }
    }

    private fun commit() {
        val phone = phoneView?.text?.toString()?.trim().orEmpty()
        val code = codeView?.text?.toString()?.trim().orEmpty()
        // The password is not trimmed, so leading or trailing spaces are part of it and must also
        // appear in the confirm field.
        val password = newView?.text?.toString().orEmpty()
        if (!SmsCodeHelper.checkCode(phone, code) ||
            !SmsCodeHelper.checkPassword(password, confirmView?.text?.toString())) {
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
                    ToastUtils.show("密码修改成功")
                    finish()
                }
            })
    }
}
