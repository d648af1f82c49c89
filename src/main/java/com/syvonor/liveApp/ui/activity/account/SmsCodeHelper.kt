package com.syvonor.liveApp.ui.activity.account

import android.widget.EditText
import app.ui.action.ToastUtils
import com.hjq.custom.widget.view.CountdownView
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.GetCodeApi
import com.syvonor.liveApp.http.model.HttpData

/**
 * What the phone + SMS code screens (register, password change/reset, phone change/reset) share:
 * sending the code and checking the typed fields. A failed check is shown as a toast.
 */
object SmsCodeHelper {

    /** Sends a code to the number in [phoneView]; [countdownView] starts once it is sent. */
    @JvmStatic
    fun sendCode(activity: AppActivity, phoneView: EditText?, countdownView: CountdownView?) {
        val phone = phoneView?.text?.toString()?.trim().orEmpty()
        if (phone.length != 11) {
            ToastUtils.show("请输入正确的手机号")
            return
        }
        EasyHttp.post(activity)
            .api(GetCodeApi().apply { setMobile(phone) })
            .request(object : HttpCallbackProxy<HttpData<Any?>>(activity) {
                override fun onHttpSuccess(data: HttpData<Any?>) {
                    ToastUtils.show("验证码已发送")
                    countdownView?.start()
                }
            })
    }

    /** An 11-digit phone and a code. */
    @JvmStatic
    fun checkCode(phone: String, code: String): Boolean {
        if (phone.length != 11) {
            ToastUtils.show("请输入正确的手机号")
            return false
        }
        if (code.isEmpty()) {
            ToastUtils.show("请输入验证码")
            return false
        }
        return true
    }

    /** A password, typed the same the second time. */
    @JvmStatic
    fun checkPassword(password: String, confirm: String?): Boolean {
        if (password.isEmpty()) {
            ToastUtils.show("请输入密码")
            return false
        }
        if (password != confirm) {
            ToastUtils.show("两次输入的密码不一致")
            return false
        }
        return true
    }
}
