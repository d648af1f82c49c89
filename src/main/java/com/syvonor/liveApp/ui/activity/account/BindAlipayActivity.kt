/*
 * Collects a real name and an Alipay account from two text fields and submits them as a withdrawal
 * account of type "alipay". initView wires the confirm button to onConfirmClick. That method trims
 * both inputs, stops with a toast at the first empty one, disables the button, then sends the
 * request. On success the activity shows the server message or a default text, returns RESULT_OK
 * and closes. On failure it shows the error, and the button is re-enabled when the request ends.
 */
package com.syvonor.liveApp.ui.activity.account

import android.app.Activity
import android.view.View
import android.widget.EditText
import app.net.http.HttpApi
import binding.lazyActivityView
import com.hjq.bar.TitleBar
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.payment.PaymentWithdrawAccountApi
import com.syvonor.liveApp.http.model.HttpData
import app.live.request.HttpRequestBuilder
import app.ui.action.ToastUtils

/**
 * 提现：绑定支付宝账号
 */
class BindAlipayActivity : AppActivity() {

    private val etName: EditText? by lazyActivityView(R.id.et_bind_alipay_name)
    private val etAccount: EditText? by lazyActivityView(R.id.et_bind_alipay_account)
    private val tvConfirm: View? by lazyActivityView(R.id.tv_bind_alipay_confirm)

    override fun getLayoutId(): Int = R.layout.activity_bind_alipay

    override fun initView() {
        tvConfirm?.setOnClickListener { view: View -> onConfirmClick(view) }
    }

    override fun initData() {}

    override fun onRightClick(titleBar: TitleBar) {}
    override fun onTitleClick(titleBar: TitleBar) {}

    private fun onConfirmClick(v: View) {
        // Trimming comes before the empty check, so whitespace-only input such as "  " becomes ""
        // and triggers the name toast.
        val name = etName?.text?.toString()?.trim()
        val account = etAccount?.text?.toString()?.trim()
        if (name.isNullOrEmpty()) {
            ToastUtils.show("请输入你的真实姓名")
            return
        }
        if (account.isNullOrEmpty()) {
            ToastUtils.show("请输入你的支付宝账号")
            return
        }
        // Disabling the button before sending stops repeated taps from submitting twice; onHttpEnd
        // turns it back on.
        tvConfirm?.isEnabled = false
        val httpRequest = HttpRequestBuilder(this, 1)
        httpRequest.setConfig(
            PaymentWithdrawAccountApi().apply {
                setAccountName(name)
                setAccountNo(account)
                setAccountType("alipay")
            }
        )
        httpRequest.request(object : HttpCallbackProxy<HttpData<Any>>(this@BindAlipayActivity) {
            override fun onHttpSuccess(data: HttpData<Any>) {
                // The response can arrive after the user has left the screen, so a finishing
                // activity skips the toast and the result.
                if (isFinishing) return
                // A blank server message falls back to the default success text, e.g. msg " "
                // shows "绑定成功".
                ToastUtils.show(data.msg.takeIf { it.isNotBlank() } ?: "绑定成功")
                setResult(Activity.RESULT_OK)
                finish()
            }

            override fun onHttpFail(throwable: Throwable) {
                super.onHttpFail(throwable)
                if (isFinishing) return
                ToastUtils.show(throwable.message ?: "绑定失败")
            }

            override fun onHttpEnd(api: HttpApi) {
                super.onHttpEnd(api)
                // Re-enabling here, at the end of the request, lets the user retry after a
                // failure.
                tvConfirm?.isEnabled = true
            }
        })
    }

    companion object
}
