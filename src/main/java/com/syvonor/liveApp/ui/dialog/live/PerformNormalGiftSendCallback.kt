/*
 * Handles the reply to sending a normal gift; a business failure shows the server message if it is
 * not blank and stops there. On success it stores any combo id in searchText and starts two
 * separate requests whose own callbacks refresh the balance and jackpot views. It then runs
 * onBusinessSuccess without waiting for either request.
 */
package com.syvonor.liveApp.ui.dialog.live

import app.live.request.HttpRequestImpl
import app.ui.action.ToastUtils
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.gift.GiftJackpotApi
import com.syvonor.liveApp.http.api.gift.GiftSendApi
import com.syvonor.liveApp.http.api.payment.PaymentBalanceApi
import com.syvonor.liveApp.http.model.HttpData

internal class PerformNormalGiftSendCallback(
    activity: AppActivity,
    private val dialog: LiveSendGiftDialog,
    private val onBusinessSuccess: (() -> Unit)?
) : HttpCallbackProxy<HttpData<GiftSendApi.Bean>>(activity) {
    override fun onHttpFail(throwable: Throwable) {
        super.onHttpFail(throwable)
        ToastUtils.show(throwable.message ?: dialog.context.getString(R.string.live_gift_send_fail))
    }

    override fun onHttpSuccess(data: HttpData<GiftSendApi.Bean>) {
        if (!data.isSuccess) {
            data.msg.trim()
                .takeIf { it.isNotEmpty() }
                ?.let { ToastUtils.show(it) }
            return
        }
        // An empty or missing combo id leaves searchText at its previous value rather than
        // clearing it.
        val comboCode = data.data?.getComboId().orEmpty()
        if (comboCode.isNotEmpty()) {
            dialog.searchText = comboCode
        }
        // Each follow-up request is skipped if the dialog has no activity at that moment.
        dialog.activity?.let { act ->
            HttpRequestImpl(act, 1).apply {
                setConfig(PaymentBalanceApi())
                request(RequestPaymentBalanceCallback(act, dialog))
            }
        }
        dialog.activity?.let { act ->
            HttpRequestImpl(act, 1).apply {
                setConfig(GiftJackpotApi())
                request(RequestJackpotInfoCallback(act, dialog))
            }
        }

        onBusinessSuccess?.invoke()
    }
}
