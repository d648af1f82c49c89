/*
 * Handles a successful outgoing invite request. If the list dialog has a live state, it records
 * the invited room on that activity and shows an outgoing invite dialog.
 */
package com.syvonor.liveApp.ui.dialog.live

import app.ui.action.ToastUtils
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.live.LivePkRoomsApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.ui.activity.live.AnchorInviteListener

internal class SytatoInviteCallback(
    activity: AppActivity,
    private val dialog: SytatoListDialog,
    private val item: LivePkRoomsApi.PkRoomItem
) : HttpCallbackProxy<HttpData<Any>>(activity) {

    override fun onHttpFail(throwable: Throwable) {
        super.onHttpFail(throwable)
        ToastUtils.show(throwable.message ?: "申请连麦失败")
    }

    override fun onHttpSuccess(data: HttpData<Any>) {
        val state = dialog.liveState
        // Without a live state no invite dialog is shown, but the list dialog still closes.
        if (state != null) {
            val activity = state.owner
            activity.pendingAnchorInviteRoomId = item.getRoomId()
            val inviteDialog = AnchorSytatoInviteDialog(activity).apply {
                mode = AnchorSytatoInviteDialog.InviteMode.OUTGOING
                // Cover and title are trimmed before they are passed to the invite dialog.
                coverUrl = item.getCover().trim()
                title = item.getTitle().trim()
                callback = AnchorInviteListener(activity)
            }
            inviteDialog.show()
            // The activity stores the delegateDialog read after show(), not the wrapper object.
            activity.outgoingAnchorSytatoDialog = inviteDialog.delegateDialog
        }
        dialog.dismiss()
    }
}
