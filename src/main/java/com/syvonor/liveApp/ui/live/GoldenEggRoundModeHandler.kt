package com.syvonor.liveApp.ui.live

import com.syvonor.liveApp.http.api.gift.GoldenEggConfigApi
import com.syvonor.liveApp.ui.dialog.live.StarShiftDialog
import com.syvonor.liveApp.ui.dialog.live.StarShiftMode
import base.BaseDialog

/** 星移弹窗模式选择回调。*/
class GoldenEggRoundModeHandler(
    private val launcher: LiveRoomGameLauncher,
    private val config: GoldenEggConfigApi.Bean,
    private val dialog: StarShiftDialog
) {

    fun onModeSelected(dialog: BaseDialog, mode: StarShiftMode, count: Int) {
        // Uses the dialog held by this handler. The dialog passed to this callback is ignored.
        launcher.smashStarShift(config, this.dialog, mode, count)
    }
}
