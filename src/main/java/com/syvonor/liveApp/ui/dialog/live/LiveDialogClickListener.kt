package com.syvonor.liveApp.ui.dialog.live

import android.view.View

/**
 * Close button of the exclusive-membership dialog (kind 3).
 */
class LiveDialogClickListener(
    private val owner: LiveExclusiveMemberDialog.Builder,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (kind == 3) owner.dismiss()
    }
}
