/*
 * Turns a mode choice in the golden-egg dialog into a smashGoldenEgg call on the launcher. The
 * chosen mode and count go along with the config and dialog captured at construction.
 */
package com.syvonor.liveApp.ui.live

import com.syvonor.liveApp.http.api.gift.GoldenEggConfigApi
import com.syvonor.liveApp.ui.dialog.live.GoldenEggDialog
import com.syvonor.liveApp.ui.dialog.live.GoldenEggMode
import base.BaseDialog

/** 砸蛋模式选择回调。*/
class GoldenEggModeHandler(
    val gameLauncher: LiveRoomGameLauncher,
    val config: GoldenEggConfigApi.Bean,
    val dialog: GoldenEggDialog
) {

    fun play(dialog: BaseDialog, mode: GoldenEggMode, count: Int) {
        gameLauncher.smashGoldenEgg(config, this.dialog, mode, count)
    }
}
