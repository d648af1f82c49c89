/*
 * Fills the level label, progress bar and hint from the level reply, and a reply without data
 * changes nothing. A level of 0 or below shows the unknown-level string.
 */
package com.syvonor.liveApp.ui.dialog.live

import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.UserLevelApi
import com.syvonor.liveApp.http.model.HttpData

internal class RequestUserLevelCallback(activity: AppActivity, private val dialog: LiveSendGiftDialog) : HttpCallbackProxy<HttpData<UserLevelApi.Bean>>(activity) {
    override fun onHttpSuccess(data: HttpData<UserLevelApi.Bean>) {
        val bean = data.data ?: return
        val level = bean.level
        dialog.anchorLevel?.text = if (level > 0) {
            dialog.context.getString(R.string.live_gift_level_format, level)
        } else {
            dialog.context.getString(R.string.live_gift_level_unknown)
        }

        val progressPercent = bean.progressPercent
        // Progress is clamped to 0..100, so 130 shows as 100 and -4 as 0.
        dialog.levelProgress?.progress = progressPercent.coerceIn(0, 100)

        val expToNextLevel = bean.expToNextLevel
        // When no experience remains to the next level, a general hint replaces the count.
        dialog.levelProgressHint?.text = if (expToNextLevel > 0L) {
            dialog.context.getString(
                R.string.live_gift_level_need_exp,
                expToNextLevel.toString()
            )
        } else {
            dialog.context.getString(R.string.live_send_gift_level_hint)
        }
    }

    override fun onHttpFail(throwable: Throwable) {
        super.onHttpFail(throwable)
    }
}
