/*
 * Selection handler for PkEntryDialogBuilder: mode 0 sets the camp (index 1 gives RED, anything
 * else BLUE), any other mode sets the style (1 gives TEAM, otherwise PERSONAL), and each path then
 * calls refreshView.
 */
package com.syvonor.liveApp.ui.dialog.live

import listener.OnSelectionListener
import base.BaseDialog

class SelectionClickListener(
    private val owner: PkEntryDialogBuilder,
    private val mode: Int
) : OnSelectionListener {
    override fun onSelected(dialog: BaseDialog, index: Int, value: Any) {
        when (mode) {
            0 -> {
                val camp = if (index == 1) PkCamp.RED else PkCamp.BLUE
                owner.camp = camp
                owner.refreshView()
            }
            else -> {
                val style = if (index == 1) PkDialogStyle.TEAM else PkDialogStyle.PERSONAL
                owner.mode = style
                owner.refreshView()
            }
        }
    }
}
