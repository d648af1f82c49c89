/*
 * Handles the golden egg dialog's second set of buttons, one listener per button keyed by action.
 * Depending on the action, it switches the mode to ADVANCED, asks the game launcher to load
 * records, builds a rules dialog from the configured prizes, plays with 10, or dismisses the
 * dialog. Branches that need the launcher return early when none is attached.
 */
package com.syvonor.liveApp.ui.dialog.live

import android.view.View

class GoldenEggRecordsClickListener(
    val dialog: GoldenEggDialog,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // When the mode is already ADVANCED, the refresh is skipped.
                if (dialog.mode != GoldenEggMode.ADVANCED) {
                    dialog.mode = GoldenEggMode.ADVANCED
                    dialog.refreshState()
                }
            }
            1 -> {
                val launcher = dialog.launcher ?: return
                // the underlying dialog must exist while its buttons are clickable
                dialog.dialog!!
                launcher.gameLauncher.loadGoldenEggRecords()
            }
            2 -> {
                val launcher = dialog.launcher ?: return
                dialog.dialog!!
                val currentMode = dialog.mode
                val config = launcher.config
                val gameLauncher = launcher.gameLauncher
                val rules = GoldenEggRules.RulesDialogBuilder(gameLauncher.host)
                // The flag is true only for PRIMARY; any other mode leaves it false.
                rules.primarySelected = currentMode == GoldenEggMode.PRIMARY
                // Each prize becomes one row of gift name, streamValue and probabilityBp as
                // strings, so a config with two primary prizes yields two rows.
                val primaryRules = config.getPrimaryPrizes().map {
                    GoldenEggRules.RuleTableRow(it.getGiftName(), it.streamValue.toString(), it.probabilityBp.toString())
                }
                val advancedRules = config.getAdvancedPrizes().map {
                    GoldenEggRules.RuleTableRow(it.getGiftName(), it.streamValue.toString(), it.probabilityBp.toString())
                }
                // empty configs fall back to the built-in rule tables
                rules.primaryRows = primaryRules.ifEmpty { GoldenEggRules.PRIMARY_RULES }
                rules.advancedRows = advancedRules.ifEmpty { GoldenEggRules.ADVANCED_RULES }
                gameLauncher.showDialog(rules)
            }
            3 -> {
                val launcher = dialog.launcher ?: return
                launcher.play(dialog.dialog!!, dialog.mode, 10)
            }
            else -> {
                // Every action outside 0 to 3 dismisses the dialog.
                dialog.dismiss()
            }
        }
    }
}
