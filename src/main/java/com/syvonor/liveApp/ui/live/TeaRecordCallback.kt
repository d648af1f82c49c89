/*
 * Maps tea party draw records into CarnivalTeaRecordItem rows, with formatted draw time, animal
 * and ingredient names and icons, and opens a TeaPartyRecordDialog through the launcher.
 */
package com.syvonor.liveApp.ui.live

import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.game.TeaPartyAnimalRecordsApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.ui.adapter.CarnivalTeaRecordItem
import com.syvonor.liveApp.ui.dialog.live.TeaPartyRecordDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * HttpCallbackProxy for carnival draw list.
 * Maps the records into list items and shows the records dialog.
 */
internal class TeaRecordCallback(
    private val launcher: LiveRoomGameLauncher,
    host: AppActivity
) : HttpCallbackProxy<HttpData<TeaPartyAnimalRecordsApi.Bean>>(host) {

    override fun onHttpSuccess(result: HttpData<TeaPartyAnimalRecordsApi.Bean>) {
        // Null data or null records give an empty list and an empty dialog.
        val items = result.data?.records ?: emptyList()
        val records = items.map {
            // Unlike the launcher's formatTime, there is no multiplication by 1000 and the pattern
            // uses dashes; a drawAt of zero or less gives an empty time text.
            CarnivalTeaRecordItem(
                // drawAt 为毫秒时间戳
                timeText = if (it.drawAt <= 0) "" else SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(it.drawAt)),
                animalName = it.animalName,
                animalIconUrl = it.animalIcon,
                foodName = it.ingredientName,
                foodIconUrl = it.ingredientIcon
            )
        }
        launcher.showDialog(TeaPartyRecordDialog(launcher.host).apply { this.records = records })
    }
}
