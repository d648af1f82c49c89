/*
 * Bridges the live chat dialog's callbacks to AnchorLiveActivity by passing its pending anchor
 * invite room id to requestAnchorSytatoCancel.
 */
package com.syvonor.liveApp.ui.activity.live

import base.BaseDialog
import com.syvonor.liveApp.ui.dialog.live.LiveChatDialogCallback

class AnchorInviteListener(
    val activity: AnchorLiveActivity
) : LiveChatDialogCallback {

    override fun onCreate() {
        activity.pendingAnchorInviteRoomId.let { inviteeId ->
            if (inviteeId > 0L) {
                activity.requestAnchorSytatoCancel(inviteeId)
            }
        }
    }

    /**
     * Unlike onCreate, this passes the id without the positive check, so zero or negative ids
     * reach the request too.
     */
    override fun onCancel(dialog: BaseDialog) {
        activity.run {
            requestAnchorSytatoCancel(pendingAnchorInviteRoomId)
        }
    }
}
