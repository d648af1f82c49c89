/*
 * Shows the account deregistration screen. Its button opens a confirmation dialog, prefilled with
 * the mobile number from the intent extra and with this activity as the listener. requestDestroy
 * sends the mobile number and code to the destroy API. On success it clears stored auth, opens the
 * login screen and finishes every other activity.
 */
package com.syvonor.liveApp.ui.activity.account

import android.content.Intent
import android.widget.TextView
import app.live.request.HttpRequestBuilder
import app.ui.action.ToastUtils
import base.BaseDialog
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.user.UserDestroyApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.manager.AuthStore
import com.syvonor.liveApp.ui.dialog.DeregisterConfirmDialog
import activitystack.ActivityManager

class DeregisterActivity : AppActivity() {

    /**
     * Holds an empty string until initData reads the extra.
     */
    private var boundMobile: String = ""

    private val btnDeregister: TextView? get() = findViewById(R.id.btn_deregister)

    companion object {
        private const val EXTRA_MOBILE = "extra_mobile"
    }

    override fun getLayoutId(): Int = R.layout.activity_deregister

    override fun initView() {
        btnDeregister?.setOnClickListener {
            val dialog = DeregisterConfirmDialog.Builder(this)
            val mobile = boundMobile.trim()
            // A known number is filled in and locked. When no number was passed, the field stays
            // editable.
            if (mobile.isNotEmpty()) {
                dialog.phoneInput?.setText(mobile)
                dialog.phoneInput?.isEnabled = false
            }
            dialog.listener = this
            dialog.show()
        }
    }

    override fun initData() {
        // A missing extra becomes an empty string rather than null.
        boundMobile = intent.getStringExtra(EXTRA_MOBILE)?.trim().orEmpty()
    }

    fun requestDestroy(phone: String, code: String) {
        HttpRequestBuilder(this, 1)
            .setApi(UserDestroyApi().apply {
                setMobile(phone)
                setCode(code)
            })
            .setCallback(object : HttpCallbackProxy<HttpData<Any?>>(this) {
                override fun onHttpSuccess(data: HttpData<Any?>) {
                    // A response that arrives after the screen has begun finishing is ignored.
                    if (isFinishing) return
                    AuthStore.clearAuth()
                    startActivity(Intent(this@DeregisterActivity, LoginActivity::class.java))
                    // Starting login first and then finishing everything else leaves the login
                    // screen as the only activity.
                    ActivityManager.finishAllActivitiesExcept(LoginActivity::class.java)
                }

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    // Shows the failure message when there is one, otherwise a default toast.
                    ToastUtils.show(throwable?.message ?: "注销失败")
                }
            })
    }
}
