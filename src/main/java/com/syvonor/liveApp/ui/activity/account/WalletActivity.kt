/*
 * Shows the user's wallet: the diamond and score balances, the bound bank card and Alipay
 * accounts, and links to the recharge, detail, exchange and withdraw screens. initData starts two
 * requests, one for balances and one for withdraw accounts. The accounts response stores the first
 * account of each type and its id, which then decide what a tap on an account row does. A tap
 * opens either the account list or a bind screen for a result. onActivityResult either reloads the
 * accounts after a bind or applies the account the user chose.
 */
package com.syvonor.liveApp.ui.activity.account

import android.content.Intent
import android.view.View
import android.widget.TextView
import binding.lazyActivityView
import com.hjq.bar.TitleBar
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.payment.PaymentBalanceApi
import com.syvonor.liveApp.http.api.payment.PaymentWithdrawAccountsApi
import com.syvonor.liveApp.http.model.HttpData
import app.live.request.BaseRequest
import app.live.request.HttpRequestImpl
import app.ui.action.ToastUtils

class WalletActivity : AppActivity() {
    /**
     * The first account of each type in the last accounts response; null means none is bound,
     * which sends a row tap to the bind screen instead of the account list.
     */
    private var bankAccount: PaymentWithdrawAccountsApi.Item? = null
    private var alipayAccount: PaymentWithdrawAccountsApi.Item? = null
    /**
     * 0 stands for no account. A reload resets it to the first account's id, and a selection
     * result overwrites it.
     */
    private var selectedBankAccountId: Long = 0
    private var selectedAlipayAccountId: Long = 0

    private val tvDiamondDetail by lazyActivityView<View>(R.id.tv_wallet_diamond_detail)
    private val tvScoreDetail by lazyActivityView<View>(R.id.tv_wallet_score_detail)
    private val tvDiamondCount by lazyActivityView<TextView>(R.id.tv_wallet_diamond_count)
    private val tvScoreCount by lazyActivityView<TextView>(R.id.tv_wallet_score_count)
    private val tvGiftRecord by lazyActivityView<View>(R.id.tv_wallet_gift_record)
    private val tvRecharge by lazyActivityView<View>(R.id.tv_wallet_recharge)
    private val tvExchange by lazyActivityView<View>(R.id.tv_wallet_exchange)
    private val tvWithdraw by lazyActivityView<View>(R.id.tv_wallet_withdraw)
    private val llBankCard by lazyActivityView<View>(R.id.ll_wallet_bank_card)
    private val llAlipay by lazyActivityView<View>(R.id.ll_wallet_alipay)
    private val tvBankAccount by lazyActivityView<TextView>(R.id.tv_bank_account)
    private val tvAlipayAccount by lazyActivityView<TextView>(R.id.tv_alipay_account)

    override fun getLayoutId(): Int = R.layout.activity_wallet

    override fun initView() {
        // Views are found lazily and may be null, so `?.` skips wiring any view the layout lacks.
        tvRecharge?.setOnClickListener(::openRecharge)
        tvDiamondDetail?.setOnClickListener(::openDiamondRechargeDetail)
        tvScoreDetail?.setOnClickListener(::openScoreIncomeDetail)
        tvGiftRecord?.setOnClickListener(::openDiamondGiftDetail)
        tvExchange?.setOnClickListener(::openExchange)
        tvWithdraw?.setOnClickListener(::openWithdraw)
        llBankCard?.setOnClickListener(::onBankAccountClick)
        llAlipay?.setOnClickListener(::onAlipayAccountClick)
    }

    override fun initData() {
        requestBalance()
        requestWithdrawAccounts()
    }

    fun openRecharge(view: View) {
        RechargeActivity.start(this)
    }

    fun openDiamondRechargeDetail(view: View) {
        // The same detail screen serves recharge and gift records, told apart by the
        // "extra_transaction_type" extra.
        startActivity(Intent(this, DiamondDetailActivity::class.java).putExtra("extra_transaction_type", "recharge"))
    }

    fun openScoreIncomeDetail(view: View) {
        startActivity(Intent(this, ScoreIncomeDetailActivity::class.java))
    }

    fun openDiamondGiftDetail(view: View) {
        startActivity(Intent(this, DiamondDetailActivity::class.java).putExtra("extra_transaction_type", "gift"))
    }

    fun openExchange(view: View) {
        startActivity(Intent(this, ExchangeActivity::class.java))
    }

    fun openWithdraw(view: View) {
        startActivity(Intent(this, WithdrawActivity::class.java))
    }

    fun onBankAccountClick(view: View) {
        openAccountSelectorOrBind("bank")
    }

    fun onAlipayAccountClick(view: View) {
        openAccountSelectorOrBind("alipay")
    }

    // Opens the account list when an account of this type exists, otherwise the bind screen.
    private fun openAccountSelectorOrBind(accountType: String) {
        // Callers pass only "bank" or "alipay"; any other string takes the Alipay branch.
        val hasAccount = if (accountType == "bank") bankAccount != null else alipayAccount != null
        if (hasAccount) {
            // The current selected id is passed so the list can mark it, and the request code
            // tells onActivityResult which row to update.
            startActivityForResult(
                Intent(this, WithdrawAccountListActivity::class.java).apply {
                    putExtra(
                        "extra_account_id",
                        if (accountType == "bank") selectedBankAccountId else selectedAlipayAccountId,
                    )
                    putExtra("extra_account_type", accountType)
                },
                if (accountType == "bank") REQUEST_SELECT_BANK else REQUEST_SELECT_ALIPAY,
            )
            return
        }

        if (accountType == "bank") {
            startActivityForResult(Intent(this, BindBankCardActivity::class.java), REQUEST_BIND_BANK)
        } else {
            startActivityForResult(Intent(this, BindAlipayActivity::class.java), REQUEST_BIND_ALIPAY)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled screen changes nothing, so backing out of the list keeps the previous
        // selection.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            // After binding, the accounts are fetched again, which also resets both selected ids
            // to the first account of each type.
            REQUEST_BIND_BANK, REQUEST_BIND_ALIPAY -> requestWithdrawAccounts()
            REQUEST_SELECT_BANK -> {
                // A missing id extra gives 0. The label changes only when a non-blank number comes
                // back, so the id can change while the text stays the same.
                selectedBankAccountId = data?.getLongExtra("extra_account_id", 0) ?: 0
                data?.getStringExtra("extra_account_no")
                    ?.takeIf { it.isNotBlank() }
                    ?.let { tvBankAccount?.setText(maskAccount(it)) }
            }
            REQUEST_SELECT_ALIPAY -> {
                selectedAlipayAccountId = data?.getLongExtra("extra_account_id", 0) ?: 0
                data?.getStringExtra("extra_account_no")
                    ?.takeIf { it.isNotBlank() }
                    ?.let { tvAlipayAccount?.setText(maskAccount(it)) }
            }
        }
    }

    private fun requestBalance() {
        val httpRequest: BaseRequest = HttpRequestImpl(this, 1)
        httpRequest.api(PaymentBalanceApi())
        httpRequest.request(object : HttpCallbackProxy<HttpData<PaymentBalanceApi.Bean?>>(this) {
            override fun onHttpSuccess(data: HttpData<PaymentBalanceApi.Bean?>) {
                // Results that arrive after the activity starts finishing are dropped instead of
                // written to its views.
                if (isFinishing) return
                val balance = data.data
                tvDiamondCount?.text = formatBalanceAmount(balance?.getDiamond())
                // The score row shows getIncomeOrStarDiamond, not a separate score field.
                tvScoreCount?.text = formatBalanceAmount(balance?.getIncomeOrStarDiamond())
            }

            override fun onHttpFail(throwable: Throwable) {
                super.onHttpFail(throwable)
                // The fixed text is shown only when the exception has no message.
                ToastUtils.show(throwable.message ?: "获取余额失败")
            }
        })
    }

    /**
     * A missing value shows as "0"; 1250 shows as "1250", with no grouping.
     */
    private fun formatBalanceAmount(value: Long?): String = (value ?: 0L).toString()

    private fun requestWithdrawAccounts() {
        val httpRequest: BaseRequest = HttpRequestImpl(this, 1)
        httpRequest.api(PaymentWithdrawAccountsApi())
        httpRequest.request(object : HttpCallbackProxy<HttpData<PaymentWithdrawAccountsApi.Bean?>>(this) {
            override fun onHttpSuccess(data: HttpData<PaymentWithdrawAccountsApi.Bean?>) {
                if (isFinishing) return
                // A null body or list becomes empty, so both accounts end up null and both rows
                // show the bind prompt.
                val accounts = data.data?.getList().orEmpty()
                // The type match ignores case, and only the first account of each type is kept;
                // later ones are ignored.
                bankAccount = accounts.firstOrNull { it.getType().equals("bank", true) }
                alipayAccount = accounts.firstOrNull { it.getType().equals("alipay", true) }
                selectedBankAccountId = bankAccount?.getId() ?: 0
                selectedAlipayAccountId = alipayAccount?.getId() ?: 0
                renderWithdrawAccounts()
            }

            override fun onHttpFail(throwable: Throwable) {
                super.onHttpFail(throwable)
                if (isFinishing) return
                ToastUtils.show(throwable.message ?: "获取提现账户失败")
            }
        })
    }

    private fun renderWithdrawAccounts() {
        // A missing or blank account number falls back to the bind prompt text.
        tvBankAccount?.text = bankAccount?.getAccountNo()?.takeIf { it.isNotBlank() }?.let(::maskAccount) ?: "去绑定"
        tvAlipayAccount?.text = alipayAccount?.getAccountNo()?.takeIf { it.isNotBlank() }?.let(::maskAccount) ?: "去绑定"
    }

    // Shows only the last four characters of the account number.
    private fun maskAccount(raw: String): String {
        val text = raw.trim()
        // For example, " 6222 0000 1234 " trims to 14 characters and becomes "****1234", while
        // "abc" is returned unmasked because it has four characters or fewer.
        if (text.length <= 4) return text
        val tail = text.takeLast(4)
        return "****$tail"
    }

    /**
     * Taps on the title and the right button of the title bar do nothing.
     */
    override fun onTitleClick(bar: TitleBar?) = Unit

    override fun onRightClick(bar: TitleBar?) = Unit

    /**
     * Forwards to the one-argument overload and drops isUpdate.
     */
    override fun onHttpSuccess(any: Any?, isUpdate: Boolean) {
        onHttpSuccess(any)
    }

    /**
     * Each request code is distinct so onActivityResult can route bind results to a reload and
     * selection results to the matching row.
     */
    companion object {
        private const val REQUEST_BIND_BANK = 3002
        private const val REQUEST_BIND_ALIPAY = 3001
        private const val REQUEST_SELECT_BANK = 3004
        private const val REQUEST_SELECT_ALIPAY = 3003
    }
}
