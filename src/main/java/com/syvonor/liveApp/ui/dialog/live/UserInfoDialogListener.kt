/*
 * Dialog lifecycle callbacks whose methods all have empty defaults, so implementers override only
 * what they need.
 */
package com.syvonor.liveApp.ui.dialog.live

import base.BaseDialog

interface UserInfoDialogListener {
    fun onShow(dialog: BaseDialog) {
    }

    fun onDismiss(dialog: BaseDialog) {
    }

    fun onCancel(dialog: BaseDialog) {
    }

    fun onVisibilityChanged(dialog: BaseDialog, isVisible: Boolean) {
    }
}
