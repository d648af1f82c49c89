/*
 * Opens a GoldenEggRankDialog filled with the rank list once the golden egg rank request started
 * by loadGoldenEggRank succeeds.
 */
package com.syvonor.liveApp.ui.live

import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.gift.GoldenEggRankApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.ui.dialog.live.GoldenEggRankDialog

/**
 * Golden egg rank list; shows the rank dialog.
 */
internal class GoldenEggRankCallback(
    private val launcher: LiveRoomGameLauncher,
    host: AppActivity
) : HttpCallbackProxy<HttpData<GoldenEggRankApi.Bean>>(host) {
    override fun onHttpSuccess(result: HttpData<GoldenEggRankApi.Bean>) {
        // Null data or a null list become empty, so the dialog still opens with no rows.
        val rewards = result.data?.getList().orEmpty()
        launcher.showDialog(
            GoldenEggRankDialog(launcher.host).apply { this.rewards = rewards }
        )
    }
}
