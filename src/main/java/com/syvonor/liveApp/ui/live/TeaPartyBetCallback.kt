package com.syvonor.liveApp.ui.live

import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.game.TeaPartyBetApi
import com.syvonor.liveApp.http.api.game.TeaPartyStatusApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.ui.dialog.live.CarnivalPartyDialog
import base.BaseDialog
import app.ui.action.ToastUtils

/**
 * HttpCallbackProxy for carnival bet request.
 * onHttpSuccess refreshes the balance and reloads the tea party status.
 */
internal class TeaPartyBetCallback(
    private val confirmDialog: BaseDialog, // confirm dialog to dismiss
    private val launcher: LiveRoomGameLauncher,
    private val partyDialog: CarnivalPartyDialog,
    private val onStatusReloaded: (TeaPartyStatusApi.Bean) -> Unit, // called with the reloaded status
    host: AppActivity
) : HttpCallbackProxy<HttpData<TeaPartyBetApi.Bean>>(host) {

    override fun onHttpSuccess(result: HttpData<TeaPartyBetApi.Bean>) {
        // The confirm dialog closes first; the balance changes only when data is present.
        confirmDialog.dismiss()
        ToastUtils.show(R.string.live_carnival_bet_success)
        result.data?.let { partyDialog.tvBalance.value?.text = it.diamondBalance.toString() }
        // onStatusReloaded runs only if the reloaded status has data.
        launcher.reloadTeaPartyStatus(onStatusReloaded)
    }
}
