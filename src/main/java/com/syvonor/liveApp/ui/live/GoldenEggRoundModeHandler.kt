/*
 * Turns a mode choice in the star-shift dialog into a smashStarShift call on the launcher. The
 * chosen mode and count go along with the golden-egg config and dialog kept since construction.
 */
package com.syvonor.liveApp.ui.live

import com.syvonor.liveApp.http.api.gift.GoldenEggConfigApi
import com.syvonor.liveApp.ui.dialog.live.StarShiftDialog
import com.syvonor.liveApp.ui.dialog.live.StarShiftMode
import base.BaseDialog

/** 星移弹窗模式选择回调。*/
class GoldenEggRoundModeHandler(
    val gameLauncher: LiveRoomGameLauncher,
    val config: GoldenEggConfigApi.Bean,
    val dialog: StarShiftDialog
) {

    fun play(dialog: BaseDialog, mode: StarShiftMode, count: Int) {
        gameLauncher.smashStarShift(config, this.dialog, mode, count)
    }
}
