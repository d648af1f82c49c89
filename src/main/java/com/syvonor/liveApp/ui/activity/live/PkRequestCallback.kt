/*
 * Handles the reply to a multi-room PK create request. On success with a positive PK id, it stores
 * the id, mode and own room id on the activity, then submits the team choice. In every success
 * case it opens a waiting-for-peer dialog, and dismissing that dialog clears the pending invite
 * state. A failure only shows a toast, and only if the activity is still running.
 */
package com.syvonor.liveApp.ui.activity.live

import com.hjq.http.listener.HttpCallbackProxy
import app.ui.action.ToastUtils
import com.syvonor.liveApp.http.api.live.LivePkMultiCreateApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.ui.dialog.live.PkInviteType
import com.syvonor.liveApp.ui.dialog.live.PkStateDialog

internal class PkRequestCallback constructor(  private val activity: AnchorLiveActivity,  private val pkMode: Int,  private val selfRoomId: Long,  private val selfTeam: Int) : HttpCallbackProxy<HttpData<LivePkMultiCreateApi.Bean>>(activity) {

        override fun onHttpFail(throwable: Throwable) {
            super.onHttpFail(throwable)
            if (activity.isFinishing) return
            // Uses the built-in fallback text when the error carries no message.
            ToastUtils.show(throwable.message ?: "\u53d1\u8d77PK\u5931\u8d25")
        }

        override fun onHttpSuccess(data: HttpData<LivePkMultiCreateApi.Bean>) {
            if (activity.isFinishing) return
            // A missing body or PK id becomes 0, which skips the state update below but still
            // opens the waiting dialog.
            val pid = data.data?.getPkId() ?: 0L
            if (pid > 0) {
                activity.currentPkId = pid
                activity.currentPkMode = pkMode
                activity.pendingMultiPkHostRoomId = selfRoomId
                activity.submitMultiPkTeamThenReady(pid, pkMode, selfTeam)
            }
            activity.pkWaitingPeerAgreeDialog = PkStateDialog(activity).apply {
                state = PkInviteType.WAITING_PEER_AGREE
                setListener(PkInviteCancelListener(this@PkRequestCallback.activity))
                refreshData()
            }.dialog
            // Forget the waiting dialog and reset the invite state once it goes away
            activity.pkWaitingPeerAgreeDialog?.setCallback {
                activity.pkWaitingPeerAgreeDialog = null
                activity.clearPkInvitePhaseIdsIfNotStarted()
                activity.refreshBottomPkButtonState()
            }
            // The button is refreshed now for the open dialog, and again from the dismissal
            // callback above.
            activity.refreshBottomPkButtonState()
        }
    }
