package com.syvonor.liveApp.ui.live

import com.syvonor.liveApp.http.api.gift.GoldenEggConfigApi
import com.syvonor.liveApp.ui.dialog.live.GoldenEggDialog
import com.syvonor.liveApp.ui.dialog.live.GoldenEggMode
import base.BaseDialog

/** 砸蛋模式选择回调。*/
class GoldenEggModeHandler(
    private val launcher: LiveRoomGameLauncher,
    private val config: GoldenEggConfigApi.Bean,
    private val dialog: GoldenEggDialog
) {

    fun onModeSelected(dialog: BaseDialog, mode: GoldenEggMode, count: Int) {
        // Uses the dialog held by this handler. The dialog passed to this callback is ignored.
        launcher.smashGoldenEgg(config, this.dialog, mode, count)
    }
}
