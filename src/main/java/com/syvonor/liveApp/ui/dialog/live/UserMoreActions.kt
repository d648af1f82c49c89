package com.syvonor.liveApp.ui.dialog.live

import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.ui.activity.live.LiveReportActivity
import base.BaseDialog

/**
 * onDismiss opens the gift wall for userId, and onCancel opens the report screen for the room.
 */
internal class UserMoreActions(
    private val builder: LiveAudienceDialog.Builder,
    private val userId: Long,
) : UserInfoDialogListener {

    override fun onDismiss(dialog: BaseDialog) {
        dialog.dismiss()
        // Both actions need an AppActivity context; without one, the dialog only closes.
        val activity = builder.context as? AppActivity ?: return
        GiftWallDialog(activity).apply {
            loadGifts(userId)
            listener = GiftSelectListener()
            show()
        }
    }

    override fun onCancel(dialog: BaseDialog) {
        dialog.dismiss()
        val activity = builder.context as? AppActivity ?: return
        LiveReportActivity.start(activity, builder.roomId.toString(), "")
    }

    private class GiftSelectListener : LiveRoomGiftSelectListener {
        override fun onGiftSelected(dialog: BaseDialog, gift: GiftWallItem) {
            dialog.dismiss()
        }
    }
}
