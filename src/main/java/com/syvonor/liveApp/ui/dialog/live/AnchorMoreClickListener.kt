/*
 * Click handler for AnchorSytatoInviteDialog: in every mode it stops the countdown, notifies the
 * callback with the non-null dialog and dismisses; mode 0 reports onDismiss, any other mode
 * reports onCancel.
 */
package com.syvonor.liveApp.ui.dialog.live

import android.view.View

class AnchorMoreClickListener(
    private val owner: AnchorSytatoInviteDialog,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                owner.cancelCountdown()
                owner.callback?.onDismiss(owner.dialog!!)
                owner.dismiss()
            }
            else -> {
                owner.cancelCountdown()
                owner.callback?.onCancel(owner.dialog!!)
                owner.dismiss()
            }
        }
    }
}
