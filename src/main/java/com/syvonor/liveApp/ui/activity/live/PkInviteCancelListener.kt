/*
 * Dialog listener that calls requestPkCancel on the anchor activity both when the dialog is shown
 * and when it is cancelled.
 */
package com.syvonor.liveApp.ui.activity.live

import com.syvonor.liveApp.ui.dialog.live.LiveDialogListener
import base.BaseDialog

internal class PkInviteCancelListener constructor(  private val activity: AnchorLiveActivity) : LiveDialogListener {

        override fun onShow() {
            activity.requestPkCancel()
        }

        override fun onCancel(dialog: BaseDialog) {
            activity.requestPkCancel()
        }
    }
