/*
 * Builds and shows a two-button message dialog with a fixed title from a string resource. The
 * caller's text fills the body and the confirm button, and only a confirm tap runs the supplied
 * callback.
 */
package com.syvonor.liveApp.ui.live

import app.ui2.ConfirmListener
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.ui.dialog.common.MessageDialog
import base.BaseDialog

fun showConfirmDialog(
        activity: AppActivity,
        title: String,
        message: String,
        onConfirm: () -> Any?
) {
    val builder = MessageDialog.Builder(activity)
    builder.setTitle(R.string.deregister_confirm_title)
    // The `title` argument becomes the dialog body and `message` becomes the confirm button label.
    builder.setMessage(title)
    builder.setConfirm(message)
    builder.setCancel(builder.getString(R.string.live_pk_cancel_short))
    builder.listener =
            object : ConfirmListener {
                // Cancel only closes the dialog, and nothing is reported back.
                override fun onCancel(dialog: BaseDialog) {}

                override fun onConfirm(dialog: BaseDialog) {
                    onConfirm.invoke()
                }
            }
    builder.show()
}
