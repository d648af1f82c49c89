package com.syvonor.liveApp.ui.activity.account

import android.view.View
import android.widget.EditText
import app.ui.action.ToastUtils
import com.hjq.custom.widget.view.CountdownView
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.GetCodeApi
import com.syvonor.liveApp.http.api.PasswordApi
import com.syvonor.liveApp.http.model.HttpData

/**
 * Sets a new password, confirmed by an SMS code to the bound phone (extra_mobile).
 */
class PasswordChangeActivity : AppActivity() {

    companion object {
        private const val EXTRA_MOBILE = "extra_mobile"
    }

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
        val mobile = intent.getStringExtra(EXTRA_MOBILE)?.trim().orEmpty()
        // A known bound number is filled in and locked.
        if (mobile.isNotEmpty()) {
            phoneView?.setText(mobile)
            phoneView?.isEnabled = false
        }
    }

    override fun onClick(view: View) {
        when (view) {
            countdownView -> {
                val phone = phoneView?.text?.toString()?.trim().orEmpty()
                if (phone.length != 11) {
                    ToastUtils.show("请输入正确的手机号")
                    return
                }
                EasyHttp.post(this)
                    .api(GetCodeApi().apply { setMobile(phone) })
                    .request(object : HttpCallbackProxy<HttpData<Any?>>(this) {
                        override fun onHttpSuccess(data: HttpData<Any?>) {
                            ToastUtils.show("验证码已发送")
                            countdownView?.start()
                        }
                    })
            }
            commitView -> commit()
        }
    }

    private fun commit() {
        val phone = phoneView?.text?.toString()?.trim().orEmpty()
        val code = codeView?.text?.toString()?.trim().orEmpty()
        val password = newView?.text?.toString().orEmpty()
        if (phone.length != 11) {
            ToastUtils.show("请输入正确的手机号")
            return
        }
        if (code.isEmpty()) {
            ToastUtils.show("请输入验证码")
            return
        }
        if (password.isEmpty()) {
            ToastUtils.show("请输入密码")
            return
        }
        if (password != confirmView?.text?.toString()) {
            ToastUtils.show("两次输入的密码不一致")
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
