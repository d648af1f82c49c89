/*
 * Collects the holder's name, card number, bank name and branch, and submits them as a withdrawal
 * account of type "bank". The bank and branch names are sent alongside the account name and
 * number. Pressing confirm trims all four fields and rejects the form if any is empty. Otherwise
 * it disables the button and sends the request. Success shows the server message or a default,
 * returns RESULT_OK and closes the activity. Failure shows the error text, and the button is
 * re-enabled when the request ends.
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
 * 提现：绑定银行卡
 */
class BindBankCardActivity : AppActivity() {

    private val etName: EditText? by lazyActivityView(R.id.et_bind_bank_name)
    private val etCardNo: EditText? by lazyActivityView(R.id.et_bind_bank_card_no)
    private val etBankName: EditText? by lazyActivityView(R.id.et_bind_bank_name_bank)
    private val etBranch: EditText? by lazyActivityView(R.id.et_bind_bank_branch)
    private val tvConfirm: View? by lazyActivityView(R.id.tv_bind_bank_confirm)

    override fun getLayoutId(): Int = R.layout.activity_bind_bank_card

    override fun initView() {
        tvConfirm?.setOnClickListener { view: View -> onConfirmClick(view) }
    }

    override fun initData() {}

    override fun onRightClick(titleBar: TitleBar) {}
    override fun onTitleClick(titleBar: TitleBar) {}

    private fun onConfirmClick(v: View) {
        val name = etName?.text?.toString()?.trim()
        val cardNo = etCardNo?.text?.toString()?.trim()
        val bankName = etBankName?.text?.toString()?.trim()
        val branch = etBranch?.text?.toString()?.trim()
        // One combined check covers all four fields, so a single empty or whitespace-only field
        // shows the same generic toast without saying which field is missing.
        if (name.isNullOrEmpty() || cardNo.isNullOrEmpty() || bankName.isNullOrEmpty() || branch.isNullOrEmpty()) {
            ToastUtils.show("请完善银行卡信息")
            return
        }
        // The button stays disabled while the request is in flight, which blocks duplicate
        // submissions until onHttpEnd re-enables it.
        tvConfirm?.isEnabled = false
        val httpRequest = HttpRequestBuilder(this, 1)
        httpRequest.setConfig(
            PaymentWithdrawAccountApi().apply {
                setAccountName(name)
                setAccountNo(cardNo)
                setAccountType("bank")
                setBankName(bankName)
                setBranchName(branch)
            }
        )
        httpRequest.request(object : HttpCallbackProxy<HttpData<Any>>(this@BindBankCardActivity) {
            override fun onHttpSuccess(data: HttpData<Any>) {
                // The callback may fire after the activity has started finishing, so it skips the
                // toast, the result and the second finish.
                if (isFinishing) return
                // A blank server message is replaced by the default success text.
                ToastUtils.show(data.msg.takeIf { it.isNotBlank() } ?: "绑定成功")
                setResult(Activity.RESULT_OK)
                finish()
            }

            override fun onHttpFail(throwable: Throwable) {
                super.onHttpFail(throwable)
                // A finishing activity shows no failure toast; when no exception message exists,
                // the default failure text is used.
                if (isFinishing) return
                ToastUtils.show(throwable.message ?: "绑定失败")
            }

            override fun onHttpEnd(api: HttpApi) {
                super.onHttpEnd(api)
                // Re-enabling at the end of the request lets the user correct the input and retry
                // after a failure.
                tvConfirm?.isEnabled = true
            }
        })
    }

    companion object
}
