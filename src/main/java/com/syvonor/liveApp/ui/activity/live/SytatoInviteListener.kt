/*
 * Maps a seat invite dialog's callbacks to anchor actions. onShow accepts the invite with its user
 * and invite ids, and onDismiss rejects it by invite id. Each callback then closes the dialog.
 */
package com.syvonor.liveApp.ui.activity.live

import app.sytato.SytatoInvite
import com.syvonor.liveApp.ui.dialog.live.LiveChatDialogCallback
import base.BaseDialog

internal class SytatoInviteListener constructor(  private val activity: AnchorLiveActivity,  private val invite: SytatoInvite) : LiveChatDialogCallback {

        override fun onShow(dialog: BaseDialog) {
            activity.requestAnchorSytatoAccept(invite.userId, invite.inviteId)
            dialog.dismiss()
        }

        override fun onDismiss(dialog: BaseDialog) {
            activity.requestAnchorSytatoReject(invite.inviteId)
            dialog.dismiss()
        }
    }
