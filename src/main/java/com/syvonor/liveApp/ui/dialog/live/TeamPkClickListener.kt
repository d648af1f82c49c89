/*
 * Handles the PK setup buttons for a PkEntryDialogBuilder. The camp button opens a camp picker
 * seeded with the current camp and writes the chosen camp back.
 */
package com.syvonor.liveApp.ui.dialog.live

import android.view.View
import base.BaseDialog
import com.syvonor.liveApp.ui.activity.live.AnchorLiveActivity

/**
 * PK setup buttons: 0 close, 1 pick the team camp, any other value confirm (handed to the anchor
 * screen through the builder's callback).
 */
class TeamPkClickListener(
    private val owner: PkEntryDialogBuilder,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> owner.dismiss()
            1 -> {
                // Needs the builder's context to be an AnchorLiveActivity; otherwise the tap does
                // nothing.
                val activity = owner.context as? AnchorLiveActivity ?: return
                val picker = LiveRoomCallbackDialog(activity)
                picker.camp = owner.camp
                picker.callback = object : LiveRoomCallback {
                    override fun onCampSelected(baseDialog: BaseDialog, pkCamp: PkCamp) {
                        owner.camp = pkCamp
                        owner.refreshView()
                    }

                    // Closing the picker this way leaves the camp unchanged.
                    override fun onDismiss(baseDialog: BaseDialog) = Unit
                }
                picker.show()
            }
            else -> owner.callback?.onConfirm(owner)
        }
    }
}
