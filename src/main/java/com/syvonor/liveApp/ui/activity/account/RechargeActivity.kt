/*
 * Runs the recharge screen: it shows the diamond balance and a grid of charge tiers, and lets the
 * user pick Alipay or WeChat as the payment method. EnabledFlags is checked both before launch and
 * again in initView, so the screen never stays open while that flag is on. initData sends two
 * independent requests: one loads the balance into tvBalance, the other maps the charge rules into
 * amountAdapter. An Alipay payment runs PayTask on a worker thread and posts its result map to
 * payHandler on the main looper, which shows the outcome and reloads the balance on success.
 */
package com.syvonor.liveApp.ui.activity.account

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.live.request.HttpRequestImpl
import app.media.GridSpacingDecoration
import app.ui.action.ToastUtils
import app.util3.DeviceHelper
import binding.lazyActivityView
import com.alipay.sdk.app.PayTask
import com.hjq.bar.TitleBar
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.payment.PaymentBalanceApi
import com.syvonor.liveApp.http.api.payment.PaymentChargeRulesApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.manager.EnabledFlags
import com.syvonor.liveApp.ui.adapter.RechargeAmountAdapter
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.alipay.sdk.app.AlipayApi
import com.tencent.mm.opensdk.modelpay.PayReq

/**
 *  充值：展示账户钻石余额与充值档位，可选择支付宝/微信支付方式。
 */
class RechargeActivity : AppActivity() {

    companion object {
        fun start(context: Context) {
            // When the flag is on, only a toast appears and no Intent is sent.
            if (EnabledFlags.isEnabled()) {
                ToastUtils.show(context.getString(R.string.youth_mode_recharge_blocked))
            } else {
                context.startActivity(Intent(context, RechargeActivity::class.java))
            }
        }

        /**
         * Gives code outside the instance a way to reach the private startAlipay on a specific
         * activity.
         */
        fun runAlipayPay(activity: RechargeActivity, orderInfo: String) = activity.startAlipay(orderInfo)
    }

    private var wxApi: IWXAPI? = null
    /**
     * Written by selectPayType: 0 for the Alipay row and 1 for the WeChat row. It starts at 0.
     */
    private var payType = 0

    /**
     * Views are resolved lazily and are nullable, so every use goes through ?. and a missing view
     * just skips that step.
     */
    private val tvBalance: TextView? by lazyActivityView(this, R.id.tv_recharge_balance)
    private val rvAmounts: RecyclerView? by lazyActivityView(this, R.id.rv_recharge_amounts)
    private val llAlipay: View? by lazyActivityView(this, R.id.ll_recharge_alipay)
    private val llWechat: View? by lazyActivityView(this, R.id.ll_recharge_wechat)
    private val ivAlipayCheck: ImageView? by lazyActivityView(this, R.id.iv_recharge_alipay_check)
    private val ivWechatCheck: ImageView? by lazyActivityView(this, R.id.iv_recharge_wechat_check)
    private val tvConfirm: View? by lazyActivityView(this, R.id.tv_recharge_confirm)

    /**
     * Created on first access and shared by the grid, confirmRecharge and both request callbacks.
     */
    private val amountAdapter: RechargeAmountAdapter by lazy { RechargeAmountAdapter(this) }

    override fun getLayoutId(): Int = R.layout.activity_recharge

    override fun initView() {
        // Repeats the start() check so launches that bypass start() are also closed, returning
        // before any view wiring.
        if (EnabledFlags.isEnabled()) {
            ToastUtils.show(getString(R.string.youth_mode_recharge_blocked))
            finish()
            return
        }
        // 向支付宝客户端注册应用：先校验客户端版本，再绑定收银台注册服务
        AlipayApi.registerApp(this, "YOUR_ALIPAY_APP_ID")
        this.rvAmounts?.let {
            // Three columns with 10dp spacing, converted to pixels against the RecyclerView
            // itself.
            it.layoutManager = GridLayoutManager(it.context, 3)
            it.adapter = this.amountAdapter
            it.addItemDecoration(GridSpacingDecoration(DeviceHelper.dpToPxView(10, it).toInt()))
        }
        this.llAlipay?.setOnClickListener { selectPayType(0) }
        this.llWechat?.setOnClickListener { selectPayType(1) }
        this.tvConfirm?.setOnClickListener { confirmRecharge() }
    }

    fun confirmRecharge() {
        val adapter = this.amountAdapter
        val items = adapter.items
        // getOrNull yields null for an out-of-range index. For example, with 5 items and
        // selectedPosition 5, the lookup is null and the "no tiers" toast shows.
        val item = if (items.isEmpty()) null else items.getOrNull(adapter.selectedPosition)
        if (item == null) {
            ToastUtils.show("暂无充值档位")
            return
        }
        ToastUtils.show("已选 " + item.diamond + " 钻 · " + item.price)
    }

    /**
     * Neither request waits for the other, and their callbacks touch separate views, so they may
     * complete in either order.
     */
    override fun initData() {
        requestDiamondBalance()
        requestChargeRules()
    }

    private fun requestChargeRules() {
        val request = HttpRequestImpl(this, 1)
        request.setConfig(PaymentChargeRulesApi())
        request.request(object :
            HttpCallbackProxy<HttpData<PaymentChargeRulesApi.Bean>>(this@RechargeActivity) {

            override fun onHttpFail(throwable: Throwable) {
                super.onHttpFail(throwable)
                ToastUtils.show(throwable.message ?: "加载充值档位失败")
                // On failure the list is emptied and the selection reset, so confirmRecharge then
                // reports that there are no tiers.
                this@RechargeActivity.amountAdapter.selectedPosition = 0
                this@RechargeActivity.amountAdapter.setData(emptyList<RechargeAmountAdapter.RechargeItem>().toMutableList())
                this@RechargeActivity.amountAdapter.notifyDataSetChanged()
            }

            override fun onHttpSuccess(data: HttpData<PaymentChargeRulesApi.Bean>) {
                // Skips UI updates when the activity is already closing.
                if (this@RechargeActivity.isFinishing) return
                val rules = data.data?.getRuleList() ?: emptyList()
                // Rules with 0 or fewer diamonds are dropped. For example, rules of 0, 60 and 300
                // diamonds give two items, with 60 at position 0.
                val mapped = rules.mapNotNull { rule ->
                    val diamond = rule.getTotalDiamonds()
                    if (diamond <= 0) {
                        null
                    } else {
                        RechargeAmountAdapter.RechargeItem(
                            diamond = diamond,
                            price = rule.getPriceText(),
                            ruleId = rule.getId()
                        )
                    }
                }
                // Resetting to 0 preselects the first tier and keeps an old index from pointing
                // past a shorter new list.
                this@RechargeActivity.amountAdapter.selectedPosition = 0
                this@RechargeActivity.amountAdapter.setData(mapped.toMutableList())
                this@RechargeActivity.amountAdapter.notifyDataSetChanged()
            }
        })
    }

    private fun requestDiamondBalance() {
        val request = HttpRequestImpl(this, 1)
        request.setConfig(PaymentBalanceApi())
        request.request(object :
            HttpCallbackProxy<HttpData<PaymentBalanceApi.Bean>>(this@RechargeActivity) {

            override fun onHttpFail(throwable: Throwable) {
                super.onHttpFail(throwable)
                ToastUtils.show(throwable.message ?: "获取钻石余额失败")
            }

            override fun onHttpSuccess(data: HttpData<PaymentBalanceApi.Bean>) {
                if (this@RechargeActivity.isFinishing) return
                val view = this@RechargeActivity.tvBalance ?: return
                val balance = data.data
                // A null bean or a null diamond value both display "0".
                view.text = (balance?.getDiamond() ?: 0L).toString()
            }
        })
    }

    /**
     * Only one check icon is set checked. Any type other than 0 or 1 leaves both unchecked.
     */
    fun selectPayType(type: Int) {
        payType = type
        this.ivAlipayCheck?.setImageResource(
            if (type == 0) R.mipmap.icon_login_check else R.mipmap.icon_login_uncheck
        )
        this.ivWechatCheck?.setImageResource(
            if (type == 1) R.mipmap.icon_login_check else R.mipmap.icon_recharge_uncheck
        )
    }

    private fun startAlipay(orderInfo: String?) {
        // Null or blank order strings are rejected before any thread starts.
        if (orderInfo == null || orderInfo.isBlank()) {
            ToastUtils.show("支付宝参数无效")
            return
        }
        // PayTask 会阻塞，需在子线程调用，结果回传主线程处理
        Thread {
            val result = PayTask(this).payV2(orderInfo, true)
            // The what tag lets payHandler ignore any message that is not a pay result.
            val message = Message.obtain()
            message.what = SDK_PAY_FLAG
            message.obj = result
            payHandler.sendMessage(message)
        }.start()
    }

    private fun startWechatPay(bean: PayReq) {
        ToastUtils.show("微信支付参数不完整")
    }

    @SuppressLint("HandlerLeak")
    private val payHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == SDK_PAY_FLAG) {
                // A null map or missing keys fall back to empty strings, which then take the
                // failure branch.
                val result = msg.obj as MutableMap<String, String>?
                val resultStatus = result?.get("resultStatus") ?: ""
                val memo = result?.get("memo") ?: ""
                // "9000" counts as success and reloads the balance. "6001" reports a cancel.
                // Anything else reports failure, adding the memo when it is non-empty.
                if ("9000" == resultStatus) {
                    ToastUtils.show("支付成功")
                    requestDiamondBalance()
                } else if ("6001" == resultStatus) {
                    ToastUtils.show("支付已取消")
                } else {
                    ToastUtils.show(if (TextUtils.isEmpty(memo)) "支付失败" else "支付失败: $memo")
                }
            }
        }
    }
    /**
     * Declared after payHandler, but it is only read when a message is sent or handled, which
     * happens after construction.
     */
    val SDK_PAY_FLAG: Int = 1

    /**
     * Clicks on the title bar's right button and title do nothing on this screen.
     */
    override fun onRightClick(titleBar: TitleBar) {}

    override fun onTitleClick(titleBar: TitleBar) {}
}
