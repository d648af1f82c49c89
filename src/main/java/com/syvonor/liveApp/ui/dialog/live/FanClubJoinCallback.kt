/*
 * Handles the reply to a fan-club join request. A failure shows a join-failed toast. A success
 * copies the returned level into the owning fragment, reached through the join dialog's callback,
 * refreshes that fragment's follow and fan-club UI, then closes the dialog.
 */
package com.syvonor.liveApp.ui.dialog.live

import app.ui.action.ToastUtils
import base.BaseDialog
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.fanclub.FanClubJoinApi
import com.syvonor.liveApp.http.model.HttpData

internal class FanClubJoinCallback(
    private val act: AppActivity,
    private val fanClubJoinDialog: FanClubJoinDialog,
    private val dialog: BaseDialog
) : HttpCallbackProxy<HttpData<FanClubJoinApi.Bean>>(act) {

    override fun onHttpFail(throwable: Throwable) {
        super.onHttpFail(throwable)
        ToastUtils.show(act.getString(R.string.live_join_fan_club_join_fail))
    }

    override fun onHttpSuccess(data: HttpData<FanClubJoinApi.Bean>) {
        // A null payload ends the handler here without dismissing the dialog.
        var level = data.data?.getLevel() ?: return
        // With no owner the dialog is still dismissed, but no fragment state changes.
        val fragment = fanClubJoinDialog.callback?.owner ?: run {
            dialog.dismiss()
            return
        }
        ToastUtils.show(
            fragment.getString(R.string.live_join_fan_club_join_success)
        )
        fragment.viewerInFanClub = true
        // A returned level below 1, such as 0, is stored as 1.
        fragment.viewerFanClubLevel = level.coerceAtLeast(1)
        fragment.applyViewerFollowAndFanClubUi()
        dialog.dismiss()
    }
}
