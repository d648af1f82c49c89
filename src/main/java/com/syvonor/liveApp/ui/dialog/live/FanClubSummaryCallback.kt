/*
 * Populates the fan-club join dialog from the club info reply. The name goes into the title, and
 * the member count and join price are stored on the dialog and formatted into the member label and
 * the join button. A failure shows a not-opened toast and dismisses the dialog's inner dialog if
 * there is one.
 */
package com.syvonor.liveApp.ui.dialog.live

import app.ui.action.ToastUtils
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.fanclub.FanClubInfoApi
import com.syvonor.liveApp.http.model.HttpData
import android.widget.TextView

internal class FanClubSummaryCallback(
    private val act: AppActivity,
    private val fanClubJoinDialog: FanClubJoinDialog
) : HttpCallbackProxy<HttpData<FanClubInfoApi.Bean>>(act) {

    override fun onHttpFail(throwable: Throwable) {
        ToastUtils.show(act.getString(R.string.live_fan_club_not_opened))
        fanClubJoinDialog.dialog?.dismiss()
    }

    override fun onHttpSuccess(data: HttpData<FanClubInfoApi.Bean>) {
        val bean = data.data ?: return
        // The name is trimmed, so a blank name keeps the current title.
        val fanName = bean.getName().trim()
        if (fanName.isNotEmpty()) {
            (fanClubJoinDialog.titleView as Lazy<TextView?>).value?.text = fanName
        }
        // The count is converted to Int and negatives become 0, so -3 displays as 0 members.
        fanClubJoinDialog.litMembers = bean.getMemberCount().toInt().coerceAtLeast(0)
        (fanClubJoinDialog.litMembersView as Lazy<TextView?>).value?.text = fanClubJoinDialog.context.getString(
            R.string.live_join_fan_club_lit_members_fmt,
            fanClubJoinDialog.litMembers
        )
        // The stored price is clamped the same way, so the button never shows a negative price.
        fanClubJoinDialog.joinPrice = bean.getJoinPrice().toInt().coerceAtLeast(0)
        (fanClubJoinDialog.joinButton as Lazy<TextView?>).value?.text = fanClubJoinDialog.context.getString(
            R.string.live_join_fan_club_join_fmt,
            fanClubJoinDialog.joinPrice
        )
    }
}
