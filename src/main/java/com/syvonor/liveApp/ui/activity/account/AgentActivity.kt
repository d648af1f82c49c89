/*
 * Lets the user top up another user's account. Edits to the target ID post a delayed profile
 * lookup that fills the nickname view. Edits to the amount update a diamond estimate built from
 * charge rules fetched once in initData. Submit checks the ID, the looked-up nickname and the
 * amount, asks for confirmation, then posts the recharge as JSON in fen. A counter shared by the
 * text watcher and the lookup discards replies for an ID the user has since changed, and onDestroy
 * removes any pending lookup from the main-thread handler.
 */
package com.syvonor.liveApp.ui.activity.account

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import base.BaseDialog
import binding.lazyActivityView
import com.hjq.bar.TitleBar
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.UserProfileApi
import com.syvonor.liveApp.http.api.payment.AgentRechargeApi
import com.syvonor.liveApp.http.api.payment.PaymentChargeRulesApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.ui.dialog.common.MessageDialog
import app.ui2.ConfirmListener
import org.json.JSONObject
import app.ui.action.ToastUtils

/** 代充充值页。 */
class AgentActivity : AppActivity() {

    private val titleBar: TitleBar? by lazyActivityView(R.id.title_bar_agent)
    private val etTargetId: EditText? by lazyActivityView(R.id.et_agent_target_id)
    private val tvNickname: TextView? by lazyActivityView(R.id.tv_agent_target_nickname)
    private val etAmount: EditText? by lazyActivityView(R.id.et_agent_amount)
    private val tvDiamondPreview: TextView? by lazyActivityView(R.id.tv_agent_diamond_preview)
    private val tvSubmit: TextView? by lazyActivityView(R.id.tv_agent_submit)

    /**
     * Runs the delayed profile lookup on the main thread. The same runnable is posted and removed,
     * so at most one lookup is pending at a time.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    // 每次查询自增，用于丢弃过期的昵称查询结果
    private var profileLookupSeq = 0

    /**
     * Filled only by requestChargeRules. While it is empty, because rules are still loading or the
     * request failed, the diamond preview shows the empty text.
     */
    private val chargeRules = ArrayList<PaymentChargeRulesApi.Rule>()

    override fun getLayoutId(): Int = R.layout.activity_agent

    override fun initData() {
        // Charge rules are requested once per activity creation, with no retry if the request
        // fails.
        requestChargeRules()
    }

    override fun initView() {
        etTargetId?.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // Each edit cancels the pending lookup and posts it again. Typing "12345" quickly
                // therefore sends one request, 400 ms after the last key, instead of five.
                override fun afterTextChanged(s: Editable?) {
                    val raw = s?.toString()?.trim() ?: ""
                    // An emptied field cancels the pending lookup and clears the nickname without
                    // scheduling a new lookup.
                    if (raw.isEmpty()) {
                        mainHandler.removeCallbacks(profileLookupRunnable)
                        tvNickname?.text = ""
                        return
                    }
                    mainHandler.removeCallbacks(profileLookupRunnable)
                    // The shown nickname belongs to the previous ID, so it is cleared and any
                    // lookup still in flight is made stale.
                    profileLookupSeq++
                    tvNickname?.text = ""
                    mainHandler.postDelayed(profileLookupRunnable, PROFILE_LOOKUP_DELAY_MS)
                }
            },
        )

        etAmount?.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // The preview is recomputed on every amount edit, using whatever rules are
                    // already in chargeRules.
                    updateDiamondPreview()
                }
            },
        )

        tvSubmit?.setOnClickListener { onSubmitClick() }
        // Opens the agent order list.
        titleBar?.f?.setOnClickListener {
            startActivity(Intent(this, AgentOrdersActivity::class.java))
        }
    }

    /**
     * Kept as one fixed instance because Handler.removeCallbacks matches the runnable by
     * reference, so a new lambda on each post could not be cancelled.
     */
    private val profileLookupRunnable = Runnable { requestTargetProfile() }

    private fun requestTargetProfile() {
        // A non-numeric, zero or negative ID clears the nickname and sends no request.
        val uid = etTargetId?.text?.toString()?.trim()?.toIntOrNull()
        if (uid == null || uid <= 0) {
            tvNickname?.text = ""
            return
        }
        // Takes a fresh number for this request. Both callbacks write only if no later edit or
        // lookup has bumped the counter, so a reply for "123" that arrives after the user typed
        // "1234" is dropped.
        val seq = ++profileLookupSeq
        val request = app.live.request.HttpRequestImpl(this, 1)
        request.setConfig(UserProfileApi(uid))
        request.request(
            object :
                HttpCallbackProxy<HttpData<UserProfileApi.ProfileData>>(this) {
                override fun onHttpSuccess(data: HttpData<UserProfileApi.ProfileData>) {
                    if (isFinishing || seq != profileLookupSeq) return
                    val nick = data.data?.userInfo?.nickname?.trim().orEmpty()
                    // An empty nickname from the server is shown as the not-found text, which
                    // onSubmitClick then rejects as no valid target.
                    tvNickname?.text = nick.ifEmpty {
                        getString(R.string.agent_toast_user_not_found)
                    }
                }

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    if (isFinishing || seq != profileLookupSeq) return
                    tvNickname?.text = getString(R.string.agent_toast_user_not_found)
                }

                override fun onHttpStart(api: app.net.http.HttpApi) {}
            },
        )
    }

    override fun onRightClick(titleBar: TitleBar?) {
    }

    override fun onTitleClick(titleBar: TitleBar?) {
    }

    private fun onSubmitClick() {
        val targetUid = etTargetId?.text?.toString()?.trim()?.toLongOrNull()
        if (targetUid == null || targetUid <= 0L) {
            ToastUtils.show(R.string.agent_toast_invalid_user_id)
            return
        }
        val targetNick = tvNickname?.text?.toString()?.trim().orEmpty()
        // Submit is blocked until a real nickname is shown. Empty means the lookup is still
        // pending or was cleared; the not-found text means the lookup failed or returned no
        // nickname.
        if (targetNick.isEmpty() || targetNick == getString(R.string.agent_toast_user_not_found)) {
            ToastUtils.show(R.string.agent_toast_wait_nickname)
            return
        }
        // An amount that cannot be parsed counts as 0.0 and is rejected in the same way as zero or
        // a negative amount.
        val amountYuan = etAmount?.text?.toString()?.trim()?.toDoubleOrNull() ?: 0.0
        if (amountYuan <= 0) {
            ToastUtils.show(R.string.agent_toast_invalid_amount)
            return
        }
        // 元转分，四舍五入避免浮点误差少算一分
        val amountFen = Math.round(amountYuan * 100.0)
        val builder = MessageDialog.Builder(this)
        builder.setTitle(getString(R.string.agent_confirm_title))
        // The dialog shows the typed yuan amount at two decimals while the request sends
        // amountFen. Both come from the same amountYuan.
        builder.setMessage(
            getString(
                R.string.agent_confirm_msg,
                targetNick,
                String.format("%.2f", amountYuan),
            ),
        )
        builder.setConfirm(getString(R.string.agent_confirm_ok))
        builder.setCancel(getString(R.string.agent_confirm_cancel))
        builder.listener = object : ConfirmListener {
            override fun onConfirm(dialog: BaseDialog) {
                // Only confirming sends the recharge; cancelling leaves the form as it is.
                doRecharge(targetUid, amountFen)
            }
        }
        builder.show()
    }

    private fun doRecharge(targetUid: Long, amountFen: Long) {
        // The button stays disabled while the request runs, so repeated taps cannot send a second
        // recharge. Both callbacks enable it again unless the activity is finishing.
        tvSubmit?.isEnabled = false
        // The body carries target_uid and the amount in fen as JSON numbers, plus an empty remark.
        val body = JSONObject()
            .put("target_uid", targetUid)
            .put("amount", amountFen)
            .put("remark", "")
            .toString()
        val request = app.live.request.HttpRequestBuilder(this, 1)
        request.setConfig(AgentRechargeApi())
        request.body = body.toRequestBody("application/json; charset=utf-8".toMediaType())
        request.request(
            object :
                HttpCallbackProxy<HttpData<AgentRechargeApi.Bean>>(this) {
                override fun onHttpSuccess(data: HttpData<AgentRechargeApi.Bean>) {
                    if (isFinishing) return
                    tvSubmit?.isEnabled = true
                    // If the response has no data, the success toast reports 0 diamonds.
                    val diamonds = data.data?.getDiamonds() ?: 0L
                    ToastUtils.show(
                        getString(R.string.agent_toast_recharge_success, diamonds.toString()),
                    )
                    // Clearing the ID field runs its watcher, which cancels any pending lookup.
                    // Clearing the amount field runs updateDiamondPreview.
                    etTargetId?.text?.clear()
                    etAmount?.text?.clear()
                    tvNickname?.text = ""
                    tvDiamondPreview?.text = getString(R.string.agent_diamond_preview_empty)
                }

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    if (isFinishing) return
                    tvSubmit?.isEnabled = true
                }

                override fun onHttpStart(api: app.net.http.HttpApi) {}
            },
        )
    }

    private fun requestChargeRules() {
        val request = app.live.request.HttpRequestImpl(this, 1)
        request.setConfig(PaymentChargeRulesApi())
        request.request(
            object :
                HttpCallbackProxy<HttpData<PaymentChargeRulesApi.Bean>>(this) {
                override fun onHttpSuccess(data: HttpData<PaymentChargeRulesApi.Bean>) {
                    if (isFinishing) return
                    // The list is replaced rather than merged, and the preview is recomputed for
                    // any amount typed before the rules arrived.
                    chargeRules.clear()
                    chargeRules.addAll(data.data?.getRuleList() ?: emptyList())
                    updateDiamondPreview()
                }

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    if (isFinishing) return
                    // After a failure the rule list is empty, so the preview stays on the empty
                    // text.
                    chargeRules.clear()
                    updateDiamondPreview()
                }

                override fun onHttpStart(api: app.net.http.HttpApi) {}
            },
        )
    }

    private fun updateDiamondPreview() {
        val money = etAmount?.text?.toString()?.trim()?.toDoubleOrNull() ?: 0.0
        // Shows the empty text when the amount is not positive or no rules are loaded.
        if (money <= 0 || chargeRules.isEmpty()) {
            tvDiamondPreview?.text = getString(R.string.agent_diamond_preview_empty)
            return
        }
        val diamonds = estimateDiamondsForAmount(money, chargeRules)
        // The estimate is 0 when no rule has both a positive price and positive diamonds.
        if (diamonds <= 0L) {
            tvDiamondPreview?.text = getString(R.string.agent_diamond_preview_empty)
        } else {
            tvDiamondPreview?.text = getString(R.string.agent_diamond_preview_fmt, diamonds.toString())
        }
    }

    override fun onDestroy() {
        // Removes the pending lookup so it cannot run after the activity is destroyed. Replies
        // already in flight are stopped by the isFinishing checks.
        mainHandler.removeCallbacks(profileLookupRunnable)
        super.onDestroy()
    }

    companion object {
        private const val PROFILE_LOOKUP_DELAY_MS = 400L

        fun onPageReady(activity: AgentActivity) = activity.requestTargetProfile()

        /** 按各档位中最高的「钻石/元」比例估算金额可得的钻石数。 */
        fun estimateDiamondsForAmount(amountYuan: Double, rules: List<PaymentChargeRulesApi.Rule>): Long {
            // Non-positive amounts and an empty rule list give 0 without scanning.
            if (amountYuan <= 0 || rules.isEmpty()) return 0L
            var bestRate = 0.0
            for (rule in rules) {
                // Two currency-sign characters are stripped before parsing. A price that still
                // fails to parse counts as 0, and its rule is skipped.
                val price = rule.getPriceText().replace("\u00a5", "").replace("\uffe5", "").trim().toDoubleOrNull() ?: 0.0
                val diamonds = rule.getTotalDiamonds()
                if (price > 0 && diamonds > 0) {
                    bestRate = maxOf(bestRate, diamonds / price)
                }
            }
            // For example, rules ("6", 60) and ("30", 330) give rates 10 and 11. So 12.5 yuan
            // gives 137.5, which toLong truncates to 137.
            return if (bestRate <= 0) 0L else (amountYuan * bestRate).toLong()
        }
    }
}
