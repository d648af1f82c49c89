/*
 * Lifecycle hooks for a live chat dialog; each method defaults to doing nothing.
 */
package com.syvonor.liveApp.ui.dialog.live

import base.BaseDialog

interface LiveChatDialogCallback {
    fun onCreate() {}

    fun onShow(dialog: BaseDialog) {}

    fun onCancel(dialog: BaseDialog) {}

    fun onDismiss(dialog: BaseDialog) {}
}
