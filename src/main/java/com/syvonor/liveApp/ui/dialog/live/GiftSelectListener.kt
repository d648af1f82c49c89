/*
 * Callback for a tapped gift wall item; by default it does nothing, so implementers override only
 * what they need.
 */
package com.syvonor.liveApp.ui.dialog.live

import base.BaseDialog

interface GiftSelectListener {
    fun onGiftSelected(dialog: BaseDialog, gift: GiftWallItem) {
    }
}
