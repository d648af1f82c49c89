/*
 * Shows the jackpot amount from the reply. On each success the amount, or 0 when absent, is saved
 * to lastUpdate. The jackpot view is hidden when the amount is zero or negative; otherwise it is
 * shown with the formatted amount. Failures use the base proxy's handling, since onHttpFail is not
 * overridden here.
 */
package com.syvonor.liveApp.ui.dialog.live

import android.view.View
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.gift.GiftJackpotApi
import com.syvonor.liveApp.http.model.HttpData

internal class RequestJackpotInfoCallback(
    activity: AppActivity,
    private val dialog: LiveSendGiftDialog
) : HttpCallbackProxy<HttpData<GiftJackpotApi.Bean>>(activity) {
    override fun onHttpSuccess(data: HttpData<GiftJackpotApi.Bean>) {
        val amount = data.data?.jackpotAmount ?: 0L
        dialog.lastUpdate = amount
        dialog.jackpot?.let { tv ->
            if (amount <= 0L) {
                tv.visibility = View.GONE
            } else {
                tv.visibility = View.VISIBLE
                tv.text = dialog.context.getString(
                    R.string.live_gift_jackpot_fmt,
                    if (amount <= 0L) "0" else amount.toString()
                )
            }
        }
    }
}
