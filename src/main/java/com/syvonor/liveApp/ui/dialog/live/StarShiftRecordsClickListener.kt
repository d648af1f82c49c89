/*
 * Routes the star shift dialog's other buttons by action code: switching to ADVANCED, loading
 * records, opening the rules dialog, playing with 5, or dismissing. Branches that need the
 * launcher do nothing when dialog.launcher is null.
 */
package com.syvonor.liveApp.ui.dialog.live

import android.view.View

class StarShiftRecordsClickListener(
    val dialog: StarShiftDialog,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                if (dialog.mode != StarShiftMode.ADVANCED) {
                    dialog.mode = StarShiftMode.ADVANCED
                    dialog.refreshState()
                }
            }
            1 -> {
                val launcher = dialog.launcher ?: return
                // the underlying dialog must exist while its buttons are clickable
                dialog.dialog!!
                launcher.gameLauncher.loadStarShiftRecords()
            }
            2 -> {
                val launcher = dialog.launcher ?: return
                dialog.dialog!!
                val currentMode = dialog.mode
                val gameLauncher = launcher.gameLauncher
                val table = GoldenEggRuleTable.StarShiftRulesDialog(gameLauncher.host)
                // Normal rules show only in PRIMARY; any other mode leaves the flag false. Unlike
                // the golden egg rules, no prize data is passed.
                table.showNormalRules = currentMode == StarShiftMode.PRIMARY
                gameLauncher.showDialog(table)
            }
            3 -> {
                val launcher = dialog.launcher ?: return
                launcher.play(dialog.dialog!!, dialog.mode, 5)
            }
            else -> {
                // Every action outside 0 to 3 lands here.
                dialog.dismiss()
            }
        }
    }
}
