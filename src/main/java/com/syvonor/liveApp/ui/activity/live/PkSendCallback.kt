/*
 * Handles the reply to a PK invitation sent to a peer anchor. On success, it opens a
 * waiting-for-peer dialog that shows the peer title and cover passed in at construction.
 * Dismissing that dialog forgets it, clears the pending invite state and refreshes the PK button.
 * Failure is left entirely to the base proxy. Unlike the create-request path, it stores no PK id
 * and does not check whether the activity is finishing.
 */
package com.syvonor.liveApp.ui.activity.live

import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.ui.dialog.live.PkInviteType
import com.syvonor.liveApp.ui.dialog.live.PkStateDialog

internal class PkSendCallback constructor(  private val activity: AnchorLiveActivity,  private val title: String,  private val cover: String) : HttpCallbackProxy<HttpData<Any>>(activity) {

        override fun onHttpFail(throwable: Throwable) {
            super.onHttpFail(throwable)
        }

        override fun onHttpSuccess(data: HttpData<Any>) {
            activity.pkWaitingPeerAgreeDialog = PkStateDialog(activity).apply {
                state = PkInviteType.WAITING_PEER_AGREE
                peerName = title
                avatarUrl = cover
                setListener(PkSendCancelListener(this@PkSendCallback.activity))
                refreshData()
            }.dialog
            // Forget the waiting dialog and reset the invite state once it goes away
            activity.pkWaitingPeerAgreeDialog?.setCallback {
                activity.pkWaitingPeerAgreeDialog = null
                activity.clearPkInvitePhaseIdsIfNotStarted()
                activity.refreshBottomPkButtonState()
            }
            // Refreshed immediately, and again when the dialog is dismissed.
            activity.refreshBottomPkButtonState()
        }
     }
