/*
 * Fills the fan club home dialog from a fan club info reply and then loads its tasks. The info
 * bean is stored on the dialog. The lit member count and the user's level, level marks, progress
 * bars and experience hint are written to the dialog's views, and inactive members fall back to
 * dialog.updateProgress. Afterwards, if the context is an AppActivity and fanClubId is positive, a
 * tasks request runs and its result goes to FanClubHomeDialog.updateTasks.
 */
package com.syvonor.liveApp.ui.dialog.live

import android.text.TextUtils
import app.live.request.HttpRequestImpl
import app.math.coerceIn
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.fanclub.FanClubInfoApi
import com.syvonor.liveApp.http.api.fanclub.FanClubTasksApi
import com.syvonor.liveApp.http.model.HttpData

class FanClubHomeInfoCallback(
    activity: AppActivity,
    private val dialog: FanClubHomeDialog,
) : HttpCallbackProxy<HttpData<FanClubInfoApi.Bean>>(activity) {

    override fun onHttpSuccess(apiResult: HttpData<FanClubInfoApi.Bean>) {
        val data = apiResult.getData()
        dialog.infoBean = data
        val context = dialog.getContext()
        data?.let { infoBean ->
            var n = infoBean.getMemberCount().toInt()
            // A negative count from the server is displayed as 0.
            if (n < 0) { n = 0 }
            dialog.litMembers = n
            dialog.litMembersView?.setText(context.getString(R.string.live_join_fan_club_lit_members_fmt, dialog.litMembers))
            val actInfo = infoBean.getMyInfo()
            // Without the user's own info the dialog shows the unlit state and no level texts
            // change.
            if (actInfo == null) {
                dialog.setLit(false)
            } else {
                val myLevel = actInfo.getLevel()
                dialog.setLit(actInfo.isActive())
                val levelStr = context.getString(R.string.live_fan_club_level_fmt, myLevel)
                if (!TextUtils.isEmpty(levelStr)) {
                    dialog.upgradeLevel?.setText(levelStr)
                    dialog.lightLevel?.setText(levelStr)
                }
                // The marks show the current and next level, so level 3 puts 3 on the left and 4
                // on the right.
                val rightLevelStr = (myLevel + 1).toString()
                val leftLevelStr = myLevel.toString()
                if (!TextUtils.isEmpty(leftLevelStr)) {
                    dialog.upgradeLeftMark?.setText(leftLevelStr)
                }
                if (!TextUtils.isEmpty(rightLevelStr)) {
                    dialog.upgradeRightMark?.setText(rightLevelStr)
                }
                if (actInfo.isActive()) {
                    val nextLevelIntimacy = actInfo.getNextLevelIntimacy()
                    val intimacy = actInfo.getIntimacy()
                    // Percent is intimacy divided by the next threshold, truncated and kept in
                    // 0..100. Intimacy 150 of 400 gives 37. A threshold of 0 or less is treated as
                    // max level and gives 100.
                    val computePercent: Int =
                        if (nextLevelIntimacy > 0L) {
                            ((intimacy.toDouble() / nextLevelIntimacy * 100.0).toInt()).coerceIn(0, 100)
                        } else { 100 }
                    val percent = computePercent.coerceIn(0, 100)
                    dialog.upgradeProgress?.setProgress(percent)
                    dialog.lightProgress?.setProgress(percent)
                    if (nextLevelIntimacy > 0L) {
                        val upgradeStr = context.getString(R.string.live_fan_club_level_fmt, (myLevel + 1))
                        // The experience still needed cannot go negative: intimacy 450 against a
                        // threshold of 400 shows 0.
                        val remaining = nextLevelIntimacy - intimacy
                        val diff = if (remaining < 0L) 0L else remaining
                        val format = context.getString(R.string.live_fan_club_home_exp_to_next, upgradeStr, diff.toInt())
                        if (format != null && !TextUtils.isEmpty(format)) {
                            dialog.upgradeExpHint?.setText(format)
                        }
                    } else {
                        val text = context.getString(R.string.live_fan_club_home_max_level)
                        if (text != null && !TextUtils.isEmpty(text)) {
                            dialog.upgradeExpHint?.setText(text)
                        }
                    }
                } else {
                    // Inactive members get their progress from the dialog, which also receives the
                    // current tasks bean.
                    dialog.updateProgress(dialog.tasksBean, actInfo)
                }
            }
        }
        // The tasks fetch runs even when the info data was null.
        val act = context as? AppActivity ?: return
        if (dialog.fanClubId <= 0L) return
        val request = HttpRequestImpl(act, 1)
        request.setConfig(FanClubTasksApi().apply { setAnchorId(dialog.fanClubId) })
        request.request(object : HttpCallbackProxy<HttpData<FanClubTasksApi.Bean>>(act) {
            override fun onHttpSuccess(apiResult: HttpData<FanClubTasksApi.Bean>) {
                FanClubHomeDialog.updateTasks(dialog, apiResult.getData())
            }
        })
    }
}
