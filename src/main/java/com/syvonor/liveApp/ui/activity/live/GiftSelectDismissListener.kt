/*
 * Reacts to a gift pick only by closing the dialog it came from; the chosen gift itself is
 * ignored.
 */
package com.syvonor.liveApp.ui.activity.live

import com.syvonor.liveApp.ui.dialog.live.GiftSelectListener
import com.syvonor.liveApp.ui.dialog.live.GiftWallItem
import base.BaseDialog

internal class GiftSelectDismissListener : GiftSelectListener {
    override fun onGiftSelected(dialog: BaseDialog, gift: GiftWallItem) {
        dialog.dismiss()
    }
}
