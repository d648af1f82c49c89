/*
 * Runs a withdrawal screen. It loads the withdrawable balance and the user's bound bank and Alipay
 * accounts, lets the user pick a method and account, sends an SMS code, and submits a withdrawal
 * request. initView wires the clicks and fetches accounts, and initData fetches the balance. Both
 * responses fill mutable fields that submitWithdraw later checks against. Choosing a method opens
 * either the account list or a bind screen, and their results come back through onActivityResult,
 * which updates the chosen account or fetches the accounts again. A flag and the disabled confirm
 * button keep one withdrawal call running at a time.
 */
package com.syvonor.liveApp.ui.activity.account

import app.ui.action.ToastUtils
import android.content.Intent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import binding.lazyActivityView
import com.hjq.bar.TitleBar
import com.hjq.custom.widget.view.CountdownView
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.aop.SingleClick
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.GetCodeApi
import com.syvonor.liveApp.http.api.payment.PaymentBalanceApi
import com.syvonor.liveApp.http.api.payment.PaymentWithdrawAccountsApi
import com.syvonor.liveApp.http.api.payment.PaymentWithdrawApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.manager.UserInfoCache
import app.live.request.HttpRequestBuilder
import app.live.request.HttpRequestImpl

/**
 * 提现页
 */
class WithdrawActivity : AppActivity() {

    /**
     * Request codes for startActivityForResult. onActivityResult uses them to tell, per method, an
     * account picked from the list apart from a finished bind.
     */
    companion object {
        private const val REQUEST_BIND_ALIPAY = 1001
        private const val REQUEST_BIND_BANK = 1002
        private const val REQUEST_SELECT_ALIPAY = 1003
        private const val REQUEST_SELECT_BANK = 1004
    }

    private val countdownView: CountdownView? by lazyActivityView(R.id.tv_withdraw_get_code)

    private val etAmount: EditText? by lazyActivityView(R.id.et_withdraw_amount)

    private val tvAll: View? by lazyActivityView(R.id.tv_withdraw_all)

    private val etPhone: TextView? by lazyActivityView(R.id.et_withdraw_phone)

    private val etCode: EditText? by lazyActivityView(R.id.et_withdraw_code)

    private val llAlipay: View? by lazyActivityView(R.id.ll_withdraw_alipay)

    private val llBank: View? by lazyActivityView(R.id.ll_withdraw_bank)

    private val ivAlipayCheck: ImageView? by lazyActivityView(R.id.iv_withdraw_alipay_check)

    private val ivBankCheck: ImageView? by lazyActivityView(R.id.iv_withdraw_bank_check)

    private val tvBankName: TextView? by lazyActivityView(R.id.tv_withdraw_bank_name)

    private val tvAlipayName: TextView? by lazyActivityView(R.id.tv_withdraw_alipay_name)

    private val tvConfirm: View? by lazyActivityView(R.id.tv_withdraw_confirm)

    private val tvScore: TextView? by lazyActivityView(R.id.tv_withdraw_score)

    private val titleBar: TitleBar? by lazyActivityView(R.id.title_bar)

    /**
     * 0 means bank and 1 means Alipay. It starts at 0, so submit uses the bank unless chooseAlipay
     * has run.
     */
    private var payType: Int = 0
    /**
     * First bank and first Alipay account from the accounts response. Null means none is bound,
     * which sends the chooser to the bind screen and blocks submit.
     */
    private var bankAccount: PaymentWithdrawAccountsApi.Item? = null
    private var alipayAccount: PaymentWithdrawAccountsApi.Item? = null
    /**
     * Ids and numbers of the chosen accounts. Each fetch sets them to the first account of each
     * type, and a non-blank number returned by the list screen replaces them.
     */
    private var selectedAlipayAccountId: Long = 0L
    private var selectedBankAccountId: Long = 0L
    private var bankAccountNoForWithdraw: String = ""
    private var alipayAccountNoForWithdraw: String = ""
    /**
     * Mobile that the last code was sent to. Submit refuses when the phone field holds a different
     * number.
     */
    private var smsCodeSentMobile: String = ""
    /**
     * Balance from the balance API, or 0 on failure or a missing body. It caps the amount in
     * submit and feeds the fill-all button.
     */
    private var withdrawableScore: Long = 0L
    /**
     * True while a withdrawal call runs; onHttpEnd clears it.
     */
    private var withdrawRequestInFlight: Boolean = false

    override fun getLayoutId(): Int = R.layout.activity_withdraw

    override fun initView() {
        setOnClickListener(countdownView)
        titleBar?.f?.setOnClickListener { openScoreDetail() }
        tvAll?.setOnClickListener { fillAllScore() }

        smsCodeSentMobile = UserInfoCache.loadUserInfo()!!.mobile!!
        etPhone!!.text = UserInfoCache.loadUserInfo()!!.mobile

        llBank?.setOnClickListener { chooseBank() }
        llAlipay?.setOnClickListener { chooseAlipay() }
        tvConfirm?.setOnClickListener { submitWithdraw() }

        // Accounts load here and the balance loads in initData. The two requests fill separate
        // fields, so the order in which they finish does not matter.
        requestWithdrawAccounts()
    }

    fun openScoreDetail() {
        startActivity(Intent(this, ScoreDetailActivity::class.java))
    }

    fun fillAllScore() {
        // The zero-or-below check also covers a failed balance fetch, which stores 0.
        if (withdrawableScore <= 0L) {
            ToastUtils.show("暂无可提现余额")
            return
        }
        etAmount?.setText(withdrawableScore.toString())
        // Moves the cursor to the end of the inserted number, so after "500" the cursor sits at
        // position 3.
        etAmount?.setSelection(etAmount?.text?.length ?: 0)
    }

    /**
     * The method is marked before navigating, so the check icon changes even if the user backs out
     * of the next screen.
     */
    fun chooseBank() {
        selectPayType(0)
        openAccountSelectorOrBind(type = "bank")
    }

    fun chooseAlipay() {
        selectPayType(1)
        openAccountSelectorOrBind(type = "alipay")
    }

    override fun initData() {
        requestBalance()
    }

    /**
     * Keeps only the last four characters, so "1234567890" becomes "****7890". A value of "1234"
     * or shorter is shown as it is after trimming.
     */
    private fun maskAccountDisplay(raw: String): String {
        val v = raw.trim()
        if (v.length <= 4) return v
        return "****${v.takeLast(4)}"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled screen leaves every selection unchanged.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            REQUEST_SELECT_ALIPAY -> {
                val id = data?.getLongExtra("extra_account_id", 0L) ?: 0L
                val no = data?.getStringExtra("extra_account_no").orEmpty()
                // A result without an account number is ignored, which keeps the earlier
                // selection.
                if (!no.isBlank()) {
                    selectedAlipayAccountId = id
                    alipayAccountNoForWithdraw = no
                    tvAlipayName?.text = maskAccountDisplay(no)
                }
            }

            REQUEST_SELECT_BANK -> {
                val id = data?.getLongExtra("extra_account_id", 0L) ?: 0L
                val no = data?.getStringExtra("extra_account_no").orEmpty()
                if (!no.isBlank()) {
                    selectedBankAccountId = id
                    bankAccountNoForWithdraw = no
                    tvBankName?.text = maskAccountDisplay(no)
                }
            }

            // After a bind, the accounts are fetched again, and that also resets each selection to
            // the first account of its type.
            REQUEST_BIND_ALIPAY, REQUEST_BIND_BANK -> requestWithdrawAccounts()
        }
    }

    private fun openAccountSelectorOrBind(type: String) {
        // Any stored account of the type opens the list screen; with none, the bind screen opens
        // instead.
        val hasAccounts = if (type == "bank") bankAccount != null else alipayAccount != null
        if (hasAccounts) {
            val intent = Intent(this, WithdrawAccountListActivity::class.java).apply {
                // The current id goes to the list screen. The request code tells onActivityResult
                // which method's fields to update.
                putExtra(
                    "extra_account_id",
                    if (type == "bank") selectedBankAccountId else selectedAlipayAccountId,
                )
                putExtra("extra_account_type", type)
            }
            startActivityForResult(intent, if (type == "bank") REQUEST_SELECT_BANK else REQUEST_SELECT_ALIPAY)
            return
        }

        if (type == "bank") {
            startActivityForResult(
                Intent(this, BindBankCardActivity::class.java),
                REQUEST_BIND_BANK,
            )
        } else {
            startActivityForResult(
                Intent(this, BindAlipayActivity::class.java),
                REQUEST_BIND_ALIPAY,
            )
        }
    }

    private fun renderAccountSummary() {
        // A blank or missing number shows the bind prompt text instead of a masked number.
        tvBankName?.text = bankAccount?.getAccountNo()?.takeIf { it.isNotBlank() }?.let { maskAccountDisplay(it) } ?: "去绑定"
        tvAlipayName?.text = alipayAccount?.getAccountNo()?.takeIf { it.isNotBlank() }?.let { maskAccountDisplay(it) } ?: "去绑定"
    }

    private fun requestBalance() {
        PaymentBalanceApi().let { api ->
            val request = HttpRequestImpl(this, 1)
            request.setConfig(api)
            request.request(object : HttpCallbackProxy<HttpData<PaymentBalanceApi.Bean>>(this) {
                override fun onHttpFail(e: Throwable) {
                    super.onHttpFail(e)
                    // Callbacks can arrive after the screen starts closing, so UI work is skipped
                    // then.
                    if (isFinishing) return
                    withdrawableScore = 0L
                    tvScore?.text = "0"
                    ToastUtils.show(e.message ?: "获取余额失败")
                }

                override fun onHttpSuccess(data: HttpData<PaymentBalanceApi.Bean>) {
                    if (isFinishing) return
                    val bean = data.getData()
                    // A missing body counts as a balance of 0.
                    withdrawableScore = bean?.getIncomeOrStarDiamond() ?: 0L
                    tvScore?.text = withdrawableScore.toString()
                }
            })
        }
    }

    private fun requestWithdrawAccounts() {
        val request = HttpRequestImpl(this, 1)
        request.setConfig(PaymentWithdrawAccountsApi())
        request.request(object : HttpCallbackProxy<HttpData<PaymentWithdrawAccountsApi.Bean>>(this) {

            override fun onHttpFail(e: Throwable) {
                super.onHttpFail(e)
                if (isFinishing) return
                ToastUtils.show(e.message ?: "获取提现账户失败")
            }

            override fun onHttpSuccess(data: HttpData<PaymentWithdrawAccountsApi.Bean>) {
                if (isFinishing) return
                // A missing body gives an empty list, so both accounts become null and the summary
                // shows the bind prompt.
                val list = data.getData()?.getList() ?: emptyList()
                // The type match ignores case, so "BANK" and "bank" both count. Only the first
                // match of each type is kept.
                bankAccount = list.firstOrNull { it.getType().equals("bank", true) }
                alipayAccount = list.firstOrNull { it.getType().equals("alipay", true) }
                selectedBankAccountId = bankAccount?.getId() ?: 0L
                selectedAlipayAccountId = alipayAccount?.getId() ?: 0L
                bankAccountNoForWithdraw = bankAccount?.getAccountNo().orEmpty()
                alipayAccountNoForWithdraw = alipayAccount?.getAccountNo().orEmpty()
                renderAccountSummary()
            }
        })
    }

    /**
     * Switches the two icons so that only the chosen method shows the checked image.
     */
    private fun selectPayType(type: Int) {
        payType = type
        ivBankCheck?.setImageResource(
            if (type == 0) R.mipmap.icon_login_check else R.mipmap.icon_recharge_uncheck
        )
        ivAlipayCheck?.setImageResource(
            if (type == 1) R.mipmap.icon_login_check else R.mipmap.icon_recharge_uncheck
        )
    }

    fun submitWithdraw() {
        // Taps are dropped while a withdrawal is pending.
        if (withdrawRequestInFlight) return

        // Only whole numbers parse, so "12.5", "" or "abc" give null and are rejected. With a
        // balance of 500, "600" fails the next check while " 300 " passes as 300.
        val amount = etAmount?.text?.toString()?.trim()?.toLongOrNull()
        if (amount == null || amount <= 0) {
            ToastUtils.show("请输入有效提现金额")
            return
        }
        if (amount > withdrawableScore) {
            ToastUtils.show("提现金额不能超过可提现积分")
            return
        }

        val mobile = etPhone?.text?.toString()?.trim().orEmpty()
        // Only the length is checked, so any 11 characters pass.
        if (mobile.length != 11) {
            etPhone?.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake_anim))
            ToastUtils.show(R.string.common_phone_input_error)
            return
        }
        if (smsCodeSentMobile != mobile) {
            ToastUtils.show("请先获取验证码")
            return
        }

        val code = etCode?.text?.toString()?.trim().orEmpty()
        if (code.isBlank()) {
            ToastUtils.show(R.string.deregister_confirm_code_hint)
            return
        }

        // Any payType other than 0 is treated as Alipay.
        val method = if (payType == 0) "bank" else "alipay"
        val accountNo =
            if (payType == 0) {
                // Both the account and its number must be present. The number may come from the
                // list screen rather than from the fetched account.
                if (bankAccount == null || bankAccountNoForWithdraw.isBlank()) {
                    ToastUtils.show("请先绑定或选择银行卡")
                    return
                }
                bankAccountNoForWithdraw
            } else {
                if (alipayAccount == null || alipayAccountNoForWithdraw.isBlank()) {
                    ToastUtils.show("请先绑定或选择支付宝账户")
                    return
                }
                alipayAccountNoForWithdraw
            }

        // Set before the call, so a second tap hits the guard above and the button is disabled.
        withdrawRequestInFlight = true
        tvConfirm?.isEnabled = false
        HttpRequestBuilder(this, 1).apply {
            setConfig(PaymentWithdrawApi().apply {
                this.setAccount(accountNo)
                this.setAmount(amount)
                this.setMethod(method)
                this.setMobile(mobile)
                this.setCode(code)
            })
            request(object : HttpCallbackProxy<HttpData<Any>>(this@WithdrawActivity) {

                override fun onHttpFail(e: Throwable) {
                    super.onHttpFail(e)
                    if (isFinishing) return
                    ToastUtils.show(e.message ?: "提现失败")
                }

                override fun onHttpSuccess(data: HttpData<Any>) {
                    if (isFinishing) return
                    ToastUtils.show("提现申请已提交")
                    // The page closes only on success; on failure the form stays filled for
                    // another try.
                    finish()
                }

                // Runs once the call ends, whether it succeeded or failed, so the guard and the
                // button are restored either way.
                override fun onHttpEnd(api: app.net.http.HttpApi) {
                    super.onHttpEnd(api)
                    withdrawRequestInFlight = false
                    tvConfirm?.isEnabled = true
                }
            })
        }
    }

    @SingleClick
    override fun onClick(view: View) {
        // Only the countdown view is registered for this handler in initView; the other views use
        // their own lambdas.
        if (view === countdownView) {
            val mobile = etPhone?.text?.toString()?.trim().orEmpty()
            if (mobile.length != 11) {
                // 提示用户输入正确的手机号
                etPhone?.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake_anim))
                ToastUtils.show(R.string.common_phone_input_error)
                return
            }
            val request = HttpRequestBuilder(this, 1)
            request.setConfig(GetCodeApi().apply {
                this.setMobile(mobile)
                this.setScene(0)
            })
            request.request(object : HttpCallbackProxy<HttpData<Any>>(this) {
                // Only a success records the mobile and starts the countdown. A failure falls to
                // the proxy's default handling, and the countdown does not start.
                override fun onHttpSuccess(data: HttpData<Any>) {
                    if (isFinishing) return
                    smsCodeSentMobile = mobile
                    ToastUtils.show(R.string.common_code_send_hint)
                    countdownView?.start()
                }
            })
        }
    }

    override fun onRightClick(titleBar: TitleBar) {
        // do nothing
    }

    override fun onTitleClick(titleBar: TitleBar) {
        // do nothing
    }

    override fun onHttpSuccess(o: Any?, z: Boolean) {
        onHttpSuccess(o)
    }
}
