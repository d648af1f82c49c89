/*
 * Moves the account to a new number. The current number comes from UserInfoCache and is locked
 * when known. The SMS code is sent to the number in the new-phone field. Commit posts the old
 * number, the new number and the code as UserMobileUpdateApi, then shows a toast and closes.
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
import com.syvonor.liveApp.http.api.UserMobileUpdateApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.manager.UserInfoCache

/**
 * Moves the account from the bound phone to a new one, confirmed by a code sent to the new phone.
 */
class PhoneChangeActivity : AppActivity() {

    private val originalView: EditText? get() = findViewById(R.id.et_phone_change_original)
    private val newView: EditText? get() = findViewById(R.id.et_phone_change_new)
    private val codeView: EditText? get() = findViewById(R.id.et_phone_change_code)
    private val countdownView: CountdownView? get() = findViewById(R.id.cv_phone_change_countdown)
    private val commitView: View? get() = findViewById(R.id.btn_phone_change_commit)

    override fun getLayoutId(): Int = R.layout.phone_change_activity

    override fun initView() {
        setOnClickListener(countdownView, commitView)
    }

    override fun initData() {
        // If no user info is cached or its mobile is blank, the original field stays empty and
        // editable, and the user must type it.
        val mobile = UserInfoCache.loadUserInfo()?.mobile?.trim().orEmpty()
        if (mobile.isNotEmpty()) {
            originalView?.setText(mobile)
            originalView?.isEnabled = false
        }
    }

    override fun onClick(view: View) {
        when (view) {
            // Unlike the other screens, the code goes to newView, the number being moved to, not
            // to the current one.
            countdownView -> SmsCodeHelper.sendCode(this, newView, countdownView)
            commitView -> commit()
        }
    }

    private fun commit() {
        val original = originalView?.text?.toString()?.trim().orEmpty()
        val phone = newView?.text?.toString()?.trim().orEmpty()
        val code = codeView?.text?.toString()?.trim().orEmpty()
        // checkCode looks only at the new phone, so the original number is checked here. It must
        // be 11 characters after trimming; the characters are not checked to be digits.
        if (original.length != 11) {
            ToastUtils.show("请输入正确的手机号")
            return
        }
        if (!SmsCodeHelper.checkCode(phone, code)) return
        EasyHttp.post(this)
            .api(UserMobileUpdateApi().apply {
                old_mobile = original
                new_mobile = phone
                // this.code is the API's property. The bare code on the right is the local value,
                // because a local variable takes precedence over the apply receiver's members.
                this.code = code
            })
            .request(object : HttpCallbackProxy<HttpData<Any?>>(this) {
                override fun onHttpSuccess(data: HttpData<Any?>) {
                    ToastUtils.show("手机号已更换")
                    finish()
                }
            })
    }
}
