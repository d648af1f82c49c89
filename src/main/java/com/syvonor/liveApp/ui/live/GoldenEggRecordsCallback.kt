/*
 * Maps golden egg win records into GoldenEggWinRecordItem rows and opens a WinRecordsDialog with
 * them. It uses the launcher's formatTime and toRewardItem for each row's time text and its single
 * reward.
 */
package com.syvonor.liveApp.ui.live

import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.gift.GoldenEggRecordsApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.ui.adapter.GoldenEggWinRecordItem
import com.syvonor.liveApp.ui.dialog.live.WinRecordsDialog

/**
 * Golden egg win history; shows the records dialog.
 */
internal class GoldenEggRecordsCallback(
    private val launcher: LiveRoomGameLauncher,
    host: AppActivity
) : HttpCallbackProxy<HttpData<GoldenEggRecordsApi.Bean>>(host) {
    override fun onHttpSuccess(result: HttpData<GoldenEggRecordsApi.Bean>) {
        // Null data or a null list yields no rows, but the dialog still opens.
        val items = result.data?.getList().orEmpty()
        // Tier 2 is labelled advanced and every other tier primary; a createdAt of zero or less
        // gives an empty time text.
        val records = items.map {
            GoldenEggWinRecordItem(
                launcher.host.getString(
                    if (it.getTier() == 2) R.string.live_golden_egg_record_source_advanced
                    else           R.string.live_golden_egg_record_source_primary
                ),
                launcher.formatTime(it.getCreatedAt()),
                arrayListOf(launcher.toRewardItem(it))
            )
        }.toMutableList()
        launcher.showDialog(
            WinRecordsDialog(launcher.host).apply { this.records = records }
        )
    }
}
