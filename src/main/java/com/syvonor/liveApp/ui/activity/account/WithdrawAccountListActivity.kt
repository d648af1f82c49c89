/*
 * Lists the user's withdrawal accounts, filtered by the account type in the launching intent.
 * Tapping a row returns that account to the caller as a RESULT_OK intent with id, type, name and
 * number extras. initView wires the list, adapter and add-account button, and initData loads the
 * list from PaymentWithdrawAccountsApi. Adding an account opens a bind screen for result and
 * reloads on success; deleting calls the delete API and then reloads. selectedAccountId is the
 * shared selection: seeded from the intent, defaulted from the server's default account, and
 * cleared when that account is deleted.
 */
package com.syvonor.liveApp.ui.activity.account

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.lazyActivityView
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.payment.PaymentWithdrawAccountDeleteApi
import com.syvonor.liveApp.http.api.payment.PaymentWithdrawAccountsApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.ui.adapter.WithdrawAccountAdapter
import com.syvonor.liveApp.ui.activity.ActivityDispatchFunction
import app.ui.action.ToastUtils

class WithdrawAccountListActivity : AppActivity() {

    companion object {
        /**
         * Matched in onActivityResult, so the list reloads only after a bind screen returns OK.
         */
        private const val REQUEST_ADD_ACCOUNT = 2001

        /**
         * Position is unused. The private delete method is reachable because the companion belongs
         * to this class.
         */
        fun onDeleteAccountClick(activity: WithdrawAccountListActivity, account: PaymentWithdrawAccountsApi.Item, position: Int) {
            activity.requestDeleteAccount(account.getId())
        }

        /**
         * These keys serve both for reading the launching intent (type, id) and for building the
         * result intent.
         */
        const val EXTRA_ACCOUNT_TYPE = "extra_account_type"
        const val EXTRA_ACCOUNT_ID = "extra_account_id"
        const val EXTRA_ACCOUNT_NAME = "extra_account_name"
        const val EXTRA_ACCOUNT_NO = "extra_account_no"

        const val ACCOUNT_TYPE_BANK = "bank"
        const val ACCOUNT_TYPE_ALIPAY = "alipay"
    }

    private val recyclerView: RecyclerView? by lazyActivityView(R.id.rv_withdraw_accounts)
    private val btnAddAccount: View? by lazyActivityView(R.id.btn_add_account)

    private val adapter: WithdrawAccountAdapter by lazy {
        WithdrawAccountAdapter(this)
    }

    /**
     * 0 means no selection.
     */
    private var selectedAccountId: Long = 0L

    /**
     * Read from the intent on every access. A missing extra gives an empty string, which counts as
     * non-bank for the title and the add screen but means no filtering in the list.
     */
    private val accountType: String
        get() = intent.getStringExtra(EXTRA_ACCOUNT_TYPE).orEmpty()

    override fun getLayoutId(): Int = R.layout.activity_withdraw_account_list

    override fun initView() {
        recyclerView?.layoutManager = LinearLayoutManager(this)
        acquireTitleBar()?.let { bar ->
            bar.e.text = if (accountType == ACCOUNT_TYPE_BANK) {
                "银行卡账户"
            } else {
                "支付宝账户"
            }
        }

        selectedAccountId = intent.getLongExtra(EXTRA_ACCOUNT_ID, 0L)
        // The tapped row is highlighted, then the result is set and the activity finishes at once.
        adapter.setOnItemClickListener { _, _, position ->
            val account = adapter.getItem(position)
            adapter.selectedAccountId = account.getId()
            adapter.notifyDataSetChanged()

            val data = Intent().apply {
                putExtra(EXTRA_ACCOUNT_ID, account.getId())
                putExtra(EXTRA_ACCOUNT_TYPE, account.getType())
                putExtra(EXTRA_ACCOUNT_NAME, account.getAccountName())
                putExtra(EXTRA_ACCOUNT_NO, account.getAccountNo())
            }
            setResult(Activity.RESULT_OK, data)
            finish()
        }
        adapter.accountCallback = ActivityDispatchFunction(this, 3)
        recyclerView?.adapter = adapter
        // Kind 12 routes the click to onAddAccountClick.
        btnAddAccount?.setOnClickListener(ClickDispatcher(this, 12))
    }

    override fun initData() {
        requestWithdrawAccounts()
    }

    /**
     * Internal so that ClickDispatcher can call it.
     */
    internal fun onAddAccountClick(view: View) {
        val intent = if (accountType == ACCOUNT_TYPE_BANK) {
            Intent(this, BindBankCardActivity::class.java)
        } else {
            Intent(this, BindAlipayActivity::class.java)
        }
        startActivityForResult(intent, REQUEST_ADD_ACCOUNT)
    }

    private fun requestWithdrawAccounts() {
        app.live.request.HttpRequestImpl(this, 1).apply {
            setConfig(PaymentWithdrawAccountsApi())
            request(object : HttpCallbackProxy<HttpData<PaymentWithdrawAccountsApi.Bean>>(this@WithdrawAccountListActivity) {
                override fun onHttpSuccess(data: HttpData<PaymentWithdrawAccountsApi.Bean>) {
                    // Skips UI updates when the response arrives while the activity is closing.
                    if (isFinishing) {
                        return
                    }
                    // A null payload or list yields an empty list.
                    val allList = data.data?.getList().orEmpty()
                    val list = allList
                        .filter {
                            // Compared case-insensitively, so "BANK" matches "bank"; a blank type
                            // keeps every account.
                            accountType.isBlank() || it.getType().equals(accountType, ignoreCase = true)
                        }
                        .toMutableList()
                    // Runs only when no id came from the intent or a delete cleared it. Example:
                    // intent id 0 and a default account with id 42 gives 42; with no default the
                    // value stays 0.
                    if (selectedAccountId <= 0L) {
                        selectedAccountId = list.firstOrNull { it.isDefault() }?.getId() ?: 0L
                    }
                    // Data and selection are both set before a single notify, so one redraw shows
                    // both.
                    adapter.setData(list)
                    adapter.selectedAccountId = selectedAccountId
                    adapter.notifyDataSetChanged()
                }

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    if (isFinishing) {
                        return
                    }
                    // Fallback toast text is used when the exception has no message.
                    ToastUtils.show(throwable.message ?: "获取提现账户失败")
                }
            })
        }
    }

    private fun requestDeleteAccount(accountId: Long) {
        // Non-positive ids are dropped without a request.
        if (accountId <= 0L) {
            return
        }
        app.live.request.HttpRequestImpl(this, 0).apply {
            val api = PaymentWithdrawAccountDeleteApi().apply {
                setAccountId(accountId)
            }
            setConfig(api)
            request(object : HttpCallbackProxy<HttpData<Any>>(this@WithdrawAccountListActivity) {
                override fun onHttpSuccess(data: HttpData<Any>) {
                    if (isFinishing) {
                        return
                    }
                    // Clearing the selection lets the reload choose the default account again.
                    if (selectedAccountId == accountId) {
                        selectedAccountId = 0L
                    }
                    // The server message is shown unless blank, then the whole list is refetched
                    // instead of removing the row locally.
                    ToastUtils.show(data.msg.takeIf { it.isNotBlank() } ?: "删除成功")
                    requestWithdrawAccounts()
                }

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    if (isFinishing) {
                        return
                    }
                    ToastUtils.show(throwable.message ?: "删除失败")
                }

                override fun onHttpEnd(api: app.net.http.HttpApi) {
                    super.onHttpEnd(api)
                }
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled bind screen leaves the list unchanged.
        if (requestCode == REQUEST_ADD_ACCOUNT && resultCode == Activity.RESULT_OK) {
            requestWithdrawAccounts()
        }
    }
}
