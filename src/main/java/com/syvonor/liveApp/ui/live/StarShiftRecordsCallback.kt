/*
 * Maps star shift win records into StarShiftWinRecordItem rows and opens a
 * StarShiftWinRecordDialog. It reuses the golden egg records response type and the launcher's
 * formatTime and toRewardItem.
 */
package com.syvonor.liveApp.ui.live

import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.gift.GoldenEggRecordsApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.ui.adapter.StarShiftWinRecordItem
import com.syvonor.liveApp.ui.dialog.live.StarShiftWinRecordDialog

/**
 * Star shift win history; shows the records dialog.
 */
internal class StarShiftRecordsCallback(
    private val launcher: LiveRoomGameLauncher,
    host: AppActivity
) : HttpCallbackProxy<HttpData<GoldenEggRecordsApi.Bean>>(host) {

    override fun onHttpSuccess(result: HttpData<GoldenEggRecordsApi.Bean>) {
        // Null data or a null list yields no rows, but the dialog still opens.
        val items = result.data?.getList().orEmpty()
        // Tier 2 takes the star shift advanced label and any other tier the primary one; the rows
        // are collected into an ArrayList and each holds one reward.
        val records = items.map {
            StarShiftWinRecordItem(
                launcher.host.getString(
                    if (it.getTier() == 2) R.string.live_star_shift_record_source_advanced
                    else           R.string.live_star_shift_record_source_primary
                ),
                launcher.formatTime(it.getCreatedAt()),
                arrayListOf(launcher.toRewardItem(it))
            )
        }.toCollection(ArrayList())
        launcher.showDialog(
            StarShiftWinRecordDialog(launcher.host).apply { this.records = records }
        )
    }
}
