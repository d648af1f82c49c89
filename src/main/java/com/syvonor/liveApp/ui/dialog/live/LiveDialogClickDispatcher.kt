package com.syvonor.liveApp.ui.dialog.live

import android.view.View

/**
 * Rules sheet tabs: the advanced tab (kind 6) switches the rows to the advanced table.
 */
class LiveDialogClickDispatcher(
    private val owner: GoldenEggRules.RulesDialogBuilder,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (kind == 6 && owner.primarySelected) {
            owner.primarySelected = false
            owner.updateTabs()
            owner.rebuildRows()
        }
    }
}
