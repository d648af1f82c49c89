/*
 * Receives the tea party consumption records response and opens an ExpenseRecordsDialog holding
 * its records. The dialog goes through the launcher's showDialog, so it stays in openDialogs until
 * dismissed.
 */
package com.syvonor.liveApp.ui.live

import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.game.TeaPartyConsumptionRecordsApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.ui.dialog.live.ExpenseRecordsDialog

/**
 * HttpCallbackProxy for carnival expense list; shows the records dialog.
 */
internal class ExpenseRecordsCallback(
    private val launcher: LiveRoomGameLauncher,
    host: AppActivity
) : HttpCallbackProxy<HttpData<TeaPartyConsumptionRecordsApi.Bean>>(host) {

    override fun onHttpSuccess(result: HttpData<TeaPartyConsumptionRecordsApi.Bean>) {
        // Null data or null records give an empty list, and the dialog still opens.
        val list = result.data?.records
        launcher.showDialog(ExpenseRecordsDialog(launcher.host).apply { records = list.orEmpty() })
    }
}
