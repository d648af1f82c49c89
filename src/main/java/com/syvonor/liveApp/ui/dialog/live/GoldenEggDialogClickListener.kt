/*
 * Click handler for a PkStateDialog: action 0 reports onCancel and any other value reports
 * onConfirm, each after cancelling the countdown and before dismissing.
 */
package com.syvonor.liveApp.ui.dialog.live

import android.view.View

public class GoldenEggDialogClickListener (private val owner: PkStateDialog, private val action: Int) : View.OnClickListener {

    public override fun onClick(view: View) {
        when (action) {
            0 -> {
                owner.cancelCountdown()
                // With a listener set, a null dialog throws here.
                owner.listener?.onCancel(owner.dialog!!)
                owner.dismiss()
            }
            else -> {
                owner.cancelCountdown()
                owner.listener?.onConfirm(owner.dialog!!)
                owner.dismiss()
            }
        }
    }
}
