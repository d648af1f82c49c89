/*
 * Handles clicks on the golden egg dialog's buttons, with one listener per button and the action
 * code choosing the branch. Action 0 switches the mode to PRIMARY and refreshes. The other
 * branches go through dialog.launcher and its gameLauncher to load the rank, open the prize sheet,
 * or play, and they return quietly when no launcher is attached.
 */
package com.syvonor.liveApp.ui.dialog.live

import android.view.View
import com.syvonor.liveApp.ui.live.LiveRoomGameLauncher

class GoldenEggClickListener(
    val dialog: GoldenEggDialog,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // Skipping when the mode is already PRIMARY avoids a redundant refresh.
                if (dialog.mode != GoldenEggMode.PRIMARY) {
                    dialog.mode = GoldenEggMode.PRIMARY
                    dialog.refreshState()
                }
            }
            1 -> {
                val launcher = dialog.launcher ?: return
                // the underlying dialog must exist while its buttons are clickable
                dialog.dialog!!
                launcher.gameLauncher.loadGoldenEggRank()
            }
            2 -> {
                val launcher = dialog.launcher ?: return
                dialog.dialog!!
                val gameLauncher = launcher.gameLauncher
                val sheet = GoldenEggPrizeSheetDialog(gameLauncher.host)
                val config = launcher.config
                sheet.primaryPrizes = gameLauncher.toPrizeItems(config.getPrimaryPrizes())
                sheet.advancedPrizes = gameLauncher.toPrizeItems(config.getAdvancedPrizes())
                // The tab follows the mode held by launcher.dialog: ADVANCED stays ADVANCED, and
                // any other mode opens the sheet on PRIMARY.
                val tab = if (launcher.dialog.mode == GoldenEggMode.ADVANCED) {
                    GoldenEggMode.ADVANCED
                } else {
                    GoldenEggMode.PRIMARY
                }
                sheet.selectedTab = tab
                gameLauncher.showDialog(sheet)
            }
            3 -> {
                val launcher = dialog.launcher ?: return
                launcher.play(dialog.dialog!!, dialog.mode, 1)
            }
            else -> {
                // Every action outside 0 to 3 plays with 30 instead of 1.
                val launcher = dialog.launcher ?: return
                launcher.play(dialog.dialog!!, dialog.mode, 30)
            }
        }
    }
}
