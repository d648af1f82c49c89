/*
 * Routes clicks from the star shift dialog's buttons by action code: switching to PRIMARY, loading
 * the rank, opening a prize sheet, or playing with 1 or 10. Branches that need the launcher do
 * nothing when dialog.launcher is null.
 */
package com.syvonor.liveApp.ui.dialog.live

import android.view.View
import com.syvonor.liveApp.ui.live.LiveRoomGameLauncher

class StarShiftClickListener(
    val dialog: StarShiftDialog,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // Refresh only when the mode actually changes.
                if (dialog.mode != StarShiftMode.PRIMARY) {
                    dialog.mode = StarShiftMode.PRIMARY
                    dialog.refreshState()
                }
            }
            1 -> {
                val launcher = dialog.launcher ?: return
                // the underlying dialog must exist while its buttons are clickable
                dialog.dialog!!
                launcher.gameLauncher.loadStarShiftRank()
            }
            2 -> {
                val launcher = dialog.launcher ?: return
                dialog.dialog!!
                val currentMode = dialog.mode
                val gameLauncher = launcher.gameLauncher
                val config = launcher.config
                // Unlike the golden egg sheet, only the current mode's prizes are listed: PRIMARY
                // uses the primary list and any other mode uses the advanced list.
                val prizes = if (currentMode == StarShiftMode.PRIMARY) config.getPrimaryPrizes() else config.getAdvancedPrizes()
                val sheet = StarShiftPrizeSheetDialog(gameLauncher.host)
                sheet.prizes = gameLauncher.toPrizeItems(prizes)
                gameLauncher.showDialog(sheet)
            }
            3 -> {
                val launcher = dialog.launcher ?: return
                launcher.play(dialog.dialog!!, dialog.mode, 1)
            }
            else -> {
                // Every action outside 0 to 3 plays with 10.
                val launcher = dialog.launcher ?: return
                launcher.play(dialog.dialog!!, dialog.mode, 10)
            }
        }
    }
}
