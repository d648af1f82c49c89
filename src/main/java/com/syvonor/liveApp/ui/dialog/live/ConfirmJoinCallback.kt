/*
 * Handles the reply to a membership subscribe request. A failure toasts the server message or a
 * fallback string. A success joins the IM group for the builder's anchor; once that finishes,
 * DeferredRunnable is posted to the UI thread, where it reloads membership data if the user was
 * already a member and then dismisses the dialog.
 */
package com.syvonor.liveApp.ui.dialog.live

import app.im.JoinGroupCallback
import app.ui.action.ToastUtils
import app.worker.TaskRunnable
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.model.HttpData
import com.tencent.imsdk.v2.V2TIMManager

class ConfirmJoinCallback(
    private val act: AppActivity,
    private val builder: LiveExclusiveMemberDialog.Builder,
) : HttpCallbackProxy<HttpData<Any>>(act) {

    companion object {
        @JvmStatic
        fun postJoinResult(
            activity: AppActivity,
            flag: Boolean,
            builder: LiveExclusiveMemberDialog.Builder,
        ) {
            // Going through runOnUiThread keeps the reload and dismiss on the main thread,
            // whatever thread the join result arrives on.
            activity.runOnUiThread(DeferredRunnable(flag, builder))
        }
    }

    override fun onHttpFail(t: Throwable) {
        super.onHttpFail(t)
        ToastUtils.show(t.message ?: builder.context.getString(R.string.live_exclusive_subscribe_fail))
    }

    override fun onHttpSuccess(apiResult: HttpData<Any>) {
        // isMember is captured before the join starts, so a user who was already a member gets a
        // reload, while a first subscription only dismisses.
        val flag = builder.isMember
        val activity = act
        val anchorId = builder.anchorId
        val onJoined: () -> Unit = { postJoinResult(activity, flag, builder) }
        // Without a valid anchor there is no member group to join, so finish right away.
        if (anchorId <= 0L) {
            activity.runOnUiThread(TaskRunnable(onJoined, 21))
        } else {
            // For example, anchor 42 joins group member_group_42.
            val groupId = "member_group_$anchorId"
            V2TIMManager.getInstance().joinGroup(groupId, "", JoinGroupCallback(activity, groupId, onJoined, 1))
        }
    }

    private class DeferredRunnable(
        private val reload: Boolean,
        private val builder: LiveExclusiveMemberDialog.Builder,
    ) : Runnable {
        override fun run() {
            if (reload) {
                builder.loadMembershipData()
            }
            builder.dismiss()
        }
    }
}
