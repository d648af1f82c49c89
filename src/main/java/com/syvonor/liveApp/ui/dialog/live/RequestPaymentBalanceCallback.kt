/*
 * Writes the user's diamond balance into the dialog's balance view, showing "0" when the value is
 * missing, zero or negative, and also when the request fails.
 */
package com.syvonor.liveApp.ui.dialog.live

import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.payment.PaymentBalanceApi
import com.syvonor.liveApp.http.model.HttpData

internal class RequestPaymentBalanceCallback(activity: AppActivity, private val dialog: LiveSendGiftDialog) : HttpCallbackProxy<HttpData<PaymentBalanceApi.Bean>>(activity) {
    override fun onHttpSuccess(data: HttpData<PaymentBalanceApi.Bean>) {
        val balance = data.data?.getDiamond() ?: 0L
        // For example, -5 displays "0" and 1200 displays "1200".
        dialog.balanceView?.text = if (balance <= 0L) "0" else balance.toString()
    }

    override fun onHttpFail(throwable: Throwable) {
        super.onHttpFail(throwable)
        dialog.balanceView?.text = "0"
    }
}
