/*
 * Opens the tea party dialog from a room status response and wires it into the launcher. The
 * status is stored in partyStatus, and the dialog is stored in launcher.party before being shown.
 * Only then do updateCountdown and onDrawResult run, since updateCountdown returns early unless
 * party is set and showing.
 */
package com.syvonor.liveApp.ui.live

import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.game.TeaPartyStatusApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.ui.activity.account.MultiCallbackRelay
import com.syvonor.liveApp.ui.dialog.live.CarnivalPartyDialog
import app.ui.action.ToastUtils

/**
 * HttpCallbackProxy for carnival room status.
 * Creates CarnivalPartyDialog, wires FoodFeedAction, and shows it.
 */
internal class TeaPartyDialogCallback(
    private val launcher: LiveRoomGameLauncher,
    host: AppActivity
) : HttpCallbackProxy<HttpData<TeaPartyStatusApi.Bean>>(host) {

    override fun onHttpSuccess(result: HttpData<TeaPartyStatusApi.Bean>) {
        val status = result.data
        // The game counts as open only when data exists, status is 1 and a current round is
        // present; anything else shows a toast.
        if (status == null || status.status != 1 || status.currentRound == null) {
            ToastUtils.show(R.string.live_carnival_not_open); return
        }

        launcher.partyStatus = status
        CarnivalPartyDialog(launcher.host).apply {
            tvBalance.value?.text = status.diamondBalance.toString()

            // 累计奖励进度，限制在 0~100。
            originPercent = (status.cumulativeAward?.progressPercent ?: 0).coerceIn(0, 100)
            pbOriginPercent.value?.apply {
                // Clamped again to the bar's own maximum: 150 becomes 100, and with max 50
                // it becomes 50.
                progress = originPercent.coerceIn(0, max); invalidate()
            }

            liveRoom = FoodFeedAction(launcher)
            launcher.party = this
            // MultiCallbackRelay is attached as a dismiss listener, in addition to the one that
            // showDialog adds.
            addDismissListener(MultiCallbackRelay(launcher, 8))

            launcher.showDialog(launcher.party)

            launcher.updateCountdown(status)

            launcher.onDrawResult(status) // check for pending draw result
        }
    }
}
