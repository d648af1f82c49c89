/*
 * Lets the user convert a fetched balance into another amount, showing a live estimate of the
 * result as they type. Each resume fetches the rate with its fee and the balance independently,
 * and each success callback stores its values in fields and re-runs the estimate, so the preview
 * uses the defaults until a response arrives. Edits to the input and the fill-all button both go
 * through refreshEstimatedDiamonds, which parses the text and applies estimateDiamonds. Confirm
 * checks the parsed amount against totalDiamond, posts it, and on success clears the input and
 * fetches the balance again.
 */
package com.syvonor.liveApp.ui.activity.account

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.live.request.HttpRequestImpl
import app.live.request.HttpRequestBuilder
import app.ui.action.ToastUtils
import app.util2.AppUtils
import binding.lazyActivityView
import com.hjq.bar.TitleBar
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.payment.PaymentBalanceApi
import com.syvonor.liveApp.http.api.payment.PaymentExchangeApi
import com.syvonor.liveApp.http.api.payment.PaymentExchangeRateApi
import com.syvonor.liveApp.http.model.HttpData

class ExchangeActivity : AppActivity() {

    /**
     * With a rate of 1.0 and no fee, the estimate equals the input until the server supplies
     * values, and again after a failed rate request.
     */
    companion object {
        private const val DEFAULT_EXCHANGE_RATE = 1.0
        private const val DEFAULT_EXCHANGE_FEE_RATE = 0.0
    }

    private val tvScore: TextView? by lazyActivityView(R.id.tv_exchange_score)
    private val etDiamond: EditText? by lazyActivityView(R.id.et_exchange_diamond)
    private val tvAll: View? by lazyActivityView(R.id.tv_exchange_all)
    private val tvResult: TextView? by lazyActivityView(R.id.tv_exchange_result)
    private val tvRateDesc: TextView? by lazyActivityView(R.id.tv_exchange_rate_desc)
    private val tvConfirm: View? by lazyActivityView(R.id.tv_exchange_confirm)

    /**
     * Always positive, because the rate callback swaps a missing, zero or negative server value
     * for the default.
     */
    private var diamondExchangeRate: Double = DEFAULT_EXCHANGE_RATE
    /**
     * A negative server value is replaced by 0, but values above 100 are kept here and only
     * clamped in estimateDiamonds.
     */
    private var exchangeFeeRate: Double = DEFAULT_EXCHANGE_FEE_RATE
    /**
     * Upper bound for submitExchange and the value the fill-all button inserts; 0 before the first
     * balance response and after a failed one.
     */
    private var totalDiamond: Long = 0

    override fun getLayoutId() = R.layout.activity_exchange

    override fun initView() {
        // Runs after every change, including the setText from the fill-all button and the clearing
        // after a successful exchange, so the estimate always matches the field.
        etDiamond?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                refreshEstimatedDiamonds()
            }
        })

        tvAll?.setOnClickListener {
            // Skips filling the field with 0 when there is nothing to exchange.
            if (totalDiamond <= 0) {
                ToastUtils.show("暂无可兑余额")
                return@setOnClickListener
            }
            etDiamond?.setText(totalDiamond.toString())
            // Moves the cursor to the end of the inserted number.
            etDiamond?.setSelection(etDiamond?.text?.length ?: 0)
        }

        tvConfirm?.setOnClickListener {
            submitExchange()
        }
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, so rate and balance are fetched again whenever the screen
        // returns; either response may arrive first because each one refreshes the estimate
        // itself.
        requestExchangeRate()
        requestBalance()
    }

    override fun onRightClick(titleBar: TitleBar?) {
    }

    private fun requestExchangeRate() {
        val request = HttpRequestImpl(this, 1)
        request.setConfig(PaymentExchangeRateApi())
        request.request(object : HttpCallbackProxy<HttpData<PaymentExchangeRateApi.Bean>>(this) {
                override fun onHttpSuccess(data: HttpData<PaymentExchangeRateApi.Bean>) {
                    // No fields or views are updated once the activity is finishing.
                    if (isFinishing) {
                        return
                    }

                    val bean = data.data
                    diamondExchangeRate = bean?.getStarDiamondToDiamondRate()?.takeIf { it > 0.0 } ?: DEFAULT_EXCHANGE_RATE
                    exchangeFeeRate = bean?.getExchangeFeeRate()?.takeIf { it >= 0.0 } ?: DEFAULT_EXCHANGE_FEE_RATE

                    refreshRateDesc()
                    refreshEstimatedDiamonds()
                }

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    if (isFinishing) {
                        return
                    }

                    diamondExchangeRate = DEFAULT_EXCHANGE_RATE
                    exchangeFeeRate = DEFAULT_EXCHANGE_FEE_RATE

                    refreshRateDesc()
                    refreshEstimatedDiamonds()
                }
            })
    }

    private fun requestBalance() {
        val request = HttpRequestImpl(this, 1)
        request.setConfig(PaymentBalanceApi())
        request.request(object : HttpCallbackProxy<HttpData<PaymentBalanceApi.Bean>>(this) {
                override fun onHttpSuccess(data: HttpData<PaymentBalanceApi.Bean>) {
                    if (isFinishing) {
                        return
                    }

                    // A missing body counts as a zero balance.
                    totalDiamond = data.data?.getIncomeOrStarDiamond() ?: 0
                    tvScore?.text = totalDiamond.toString()
                    refreshEstimatedDiamonds()
                }

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    totalDiamond = 0
                    tvScore?.text = totalDiamond.toString()
                    ToastUtils.show(throwable.message ?: "获取余额失败")
                }
            })
    }

    private fun submitExchange() {
        // Blank, non-numeric or negative input parses to null, becomes 0 and is rejected below.
        val amount = parseInputLong(etDiamond?.text?.toString()) ?: 0
        if (amount <= 0) {
            ToastUtils.show("请输入兑换数量")
            return
        }

        // Compares against the last fetched balance, not a fresh server value.
        if (amount > totalDiamond) {
            ToastUtils.show("兑换数量不能超过可兑余额")
            return
        }

        AppUtils.hideKeyboard(currentFocus, this)
        val request = HttpRequestBuilder(this, 1)
        val api = PaymentExchangeApi()
        api.setAmount(amount)
        request.setConfig(api)
        request.request(object : HttpCallbackProxy<HttpData<Any>>(this) {
                override fun onHttpSuccess(data: HttpData<Any>) {
                    ToastUtils.show("兑换成功")
                    etDiamond?.setText("")
                    tvResult?.text = "0"
                    // Fetches the balance again so tvScore and totalDiamond show the value after
                    // the exchange.
                    requestBalance()
                }

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    ToastUtils.show(throwable.message ?: "兑换失败")
                }
            })
    }

    private fun refreshEstimatedDiamonds() {
        tvResult?.text = estimateDiamonds(parseInputLong(etDiamond?.text?.toString()) ?: 0).toString()
    }

    private fun refreshRateDesc() {
        tvRateDesc?.text = getString(
            R.string.exchange_rate_desc_format,
            formatNumber(diamondExchangeRate),
            formatNumber(exchangeFeeRate)
        )
    }

    /**
     * Decimals are cut toward zero by toLong: "12.9" gives 12, "-5" gives null and "abc" gives
     * null.
     */
    private fun parseInputLong(rawValue: String?): Long? {
        val value = rawValue?.trim().orEmpty()
        if (value.isEmpty()) {
            return null
        }

        return value.toDoubleOrNull()
            ?.toLong()
            ?.takeIf { it >= 0 }
    }

    private fun estimateDiamonds(amount: Long): Long {
        if (amount <= 0) {
            return 0
        }

        // Falls back to the default rate if the field ever holds a non-positive value.
        val rawAmount = amount * (diamondExchangeRate.takeIf { it > 0.0 } ?: DEFAULT_EXCHANGE_RATE)
        // The fee rate is a percentage, clamped to 0..100
        val feeRate = exchangeFeeRate.coerceIn(0.0, 100.0)
        // Example: amount 100, rate 2.5 and fee 10 give 250 * 0.9 = 225.
        val actualAmount = rawAmount * (1.0 - feeRate / 100.0)
        // A NaN or non-positive result becomes 0, so a fee of 100 estimates nothing; otherwise the
        // fraction is truncated.
        return actualAmount
            .takeUnless { it.isNaN() || it <= 0.0 }
            ?.toLong()
            ?: 0
    }

    private fun formatNumber(value: Double): String {
        // Whole numbers print without a decimal part, so 2.0 shows as "2" while 2.5 stays "2.5".
        return if (value % 1.0 == 0.0) {
            value.toLong().toString()
        } else {
            value.toString()
        }
    }
}
