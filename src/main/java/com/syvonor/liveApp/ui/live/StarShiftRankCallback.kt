/*
 * Fills a StarShiftRankDialog that loadStarShiftRank already opened before sending the request,
 * instead of opening a new dialog.
 */
package com.syvonor.liveApp.ui.live

import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.gift.GoldenEggRankApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.ui.dialog.live.StarShiftRankDialog

/**
 * Star shift rank list; fills the already opened rank dialog.
 */
internal class StarShiftRankCallback(
    private val launcher: LiveRoomGameLauncher,
    private val rankDialog: StarShiftRankDialog,
    activity: AppActivity
) : HttpCallbackProxy<HttpData<GoldenEggRankApi.Bean>>(activity) {

    override fun onHttpSuccess(result: HttpData<GoldenEggRankApi.Bean>) {
        // A finishing activity gets no update.
        if (launcher.host.isFinishing) return
        val rewards = result.data?.getList().orEmpty()
        // rewards is stored on the dialog either way, but the adapter is refreshed only while the
        // dialog is showing.
        rankDialog.apply {
            this.rewards = rewards
            // 弹窗已显示时直接刷新列表
            if (dialog?.isShowing == true) rankAdapter.setData(rewards)
        }
    }
}
