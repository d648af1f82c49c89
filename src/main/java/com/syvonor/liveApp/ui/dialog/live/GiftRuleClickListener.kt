/*
 * Handles two gift-dialog links by type. 0 closes the dialog and opens the recharge screen. Any
 * other value builds the lucky-gift rules text and sends a history request whose callback shows
 * it.
 */
package com.syvonor.liveApp.ui.dialog.live

import android.view.View
import com.syvonor.liveApp.R
import com.syvonor.liveApp.http.api.gift.GiftLuckyHistoryApi
import com.syvonor.liveApp.ui.activity.account.RechargeActivity
import app.live.request.HttpRequestImpl

class GiftRuleClickListener(private val owner: LiveSendGiftDialog, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(type) {
            0 -> {
                owner.dismiss()
                RechargeActivity.start(owner.context)
            }
            else -> {
                val context = owner.context
                val appActivity = owner.getActivity()
                if (appActivity == null) return
                val currentItem = owner.getSelectedItem()
                // The range line is added only when an item is selected and has a lucky multiple
                // range; otherwise range stays empty and nothing is appended.
                val range = if (currentItem == null || currentItem.luckyMultipleRange() == null) "" else context.getString(R.string.live_gift_lucky_range, currentItem.luckyMinMultiple, currentItem.luckyMaxMultiple)
                // A lastUpdate of zero or below is written as "0".
                var message = context.getString(R.string.live_gift_lucky_rules_message, if (owner.lastUpdate > 0L) owner.lastUpdate.toString() else "0")
                if (range.isNotEmpty()) message = "$message\n\n当前礼物倍数：$range"
                val httpRequestBuilder = HttpRequestImpl(appActivity, 1)
                // The callback receives the built message along with the owner dialog and
                // activity.
                val giftLuckyHistoryApi = GiftLuckyHistoryApi()
                giftLuckyHistoryApi.resetPageNo()
                giftLuckyHistoryApi.setPageSize()
                httpRequestBuilder.setConfig(giftLuckyHistoryApi)
                httpRequestBuilder.request(ShowLuckyGiftInfoDialogCallback(appActivity, owner, message))
            }
        }
    }
}
