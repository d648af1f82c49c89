package com.syvonor.liveApp.ui.dialog.live

import base.BaseDialog

/**
 * Callbacks of the live PK and invite dialogs; every method is optional.
 */
interface LiveDialogListener {
    /** The dialog's countdown ran out. */
    fun onShow() {}

    fun onConfirm(dialog: BaseDialog) {}

    fun onCancel(dialog: BaseDialog) {}

    fun onCountdownFinish() {}

    fun onCancelClick(dialog: BaseDialog) {}
}
