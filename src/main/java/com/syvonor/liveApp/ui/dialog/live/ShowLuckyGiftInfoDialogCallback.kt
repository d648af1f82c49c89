/*
 * Opens a lucky-gift rules dialog whose text is the given message followed by the recent
 * lucky-gift history. On success each history item becomes one formatted line, joined with
 * newlines, or an empty-history string when there are none. On failure the dialog still opens with
 * just the message. The same line formatting also backs the toast shown when a history item is
 * tapped.
 */
package com.syvonor.liveApp.ui.dialog.live

import app.ui.action.ToastUtils
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.gift.GiftLuckyHistoryApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.ui.dialog.common.MessageDialog

internal class ShowLuckyGiftInfoDialogCallback(
    private val act: AppActivity,
    private val dialog: LiveSendGiftDialog,
    private val message: String
) : HttpCallbackProxy<HttpData<GiftLuckyHistoryApi.Bean>>(act) {

    override fun onHttpSuccess(data: HttpData<GiftLuckyHistoryApi.Bean>) {
        val list = data.data?.getList() ?: emptyList()
        val historyText = if (list.isEmpty()) {
            dialog.context.getString(R.string.live_gift_lucky_history_empty)
        } else {
            list.joinToString(separator = "\n") { it.formatHistoryItem(dialog) }
        }
        MessageDialog.Builder(act).apply {
            setTitle(R.string.live_gift_lucky_rules_title)
            setMessage(
                "$message\n\n${dialog.context.getString(R.string.live_gift_lucky_history_title)}：\n$historyText"
            )
            setConfirm(R.string.common_confirm)
            setCancelListener(null)
        }.show()
    }

    /**
     * This failure path shows no toast and does not call the base onHttpFail; the rules still
     * appear, only without history.
     */
    override fun onHttpFail(throwable: Throwable) {
        MessageDialog.Builder(act).apply {
            setTitle(R.string.live_gift_lucky_rules_title)
            setMessage(message)
            setConfirm(R.string.common_confirm)
            setCancelListener(null)
        }.show()
    }

    companion object {
        /** A tapped history line is shown again as a toast. */
        @JvmStatic
        fun onHistoryItemClick(dialog: LiveSendGiftDialog, item: GiftLuckyHistoryApi.HistoryItem) {
            ToastUtils.show(item.formatHistoryItem(dialog))
        }

        /**
         * An empty nickname or gift name falls back to a fixed default, while multiple and amount
         * go into the format string unchanged.
         */
        private fun GiftLuckyHistoryApi.HistoryItem.formatHistoryItem(dialog: LiveSendGiftDialog): CharSequence {
            val user = getNickname().ifEmpty { "用户" }
            val gift = getGiftName().ifEmpty { "礼物" }
            return dialog.context.getString(
                R.string.live_gift_lucky_history_item,
                user,
                gift,
                multiple,
                amount
            )
        }
    }
}
