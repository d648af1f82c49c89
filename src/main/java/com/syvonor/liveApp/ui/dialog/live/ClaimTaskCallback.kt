/*
 * Handles the reply to a fan club task claim. A failure shows a claim-failed toast. A success
 * toasts the reward from the dialog's current tasks bean, then refetches the task list for the
 * dialog's fanClubId and passes it to FanClubHomeDialog.updateTasks so the dialog shows the new
 * task states.
 */
package com.syvonor.liveApp.ui.dialog.live

import app.live.request.HttpRequestImpl
import app.ui.action.ToastUtils
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.fanclub.FanClubTasksApi
import com.syvonor.liveApp.http.model.HttpData

class ClaimTaskCallback(
    private val act: AppActivity,
    private val dialog: FanClubHomeDialog,
) : HttpCallbackProxy<HttpData<Any>>(act) {

    override fun onHttpFail(throwable: Throwable) {
        super.onHttpFail(throwable)
        ToastUtils.show(act.getString(R.string.fan_club_task_claim_fail))
    }

    override fun onHttpSuccess(apiResult: HttpData<Any>) {
        val tasksBean = dialog.tasksBean
        // The reward comes from the tasks loaded before the claim. A null bean gives 0, and a
        // negative reward shows as 0.
        val reward = tasksBean?.getTaskReward() ?: 0L
        var n = reward.toInt()
        if (n < 0) { n = 0 }
        ToastUtils.show(dialog.getContext().getString(R.string.fan_club_task_claim_success, n))
        val request = HttpRequestImpl(act, 1)
        request.setConfig(FanClubTasksApi().apply { setAnchorId(dialog.fanClubId) })
        request.request(object : HttpCallbackProxy<HttpData<FanClubTasksApi.Bean>>(act) {
            override fun onHttpSuccess(apiResult: HttpData<FanClubTasksApi.Bean>) {
                FanClubHomeDialog.updateTasks(dialog, apiResult.getData())
            }
        })
    }
}
