/*
 * Handles the response to an unfollow request sent from a fans-list row. On success it updates the
 * model, the holder and the adapter row, posts an unfollowed event for targetId, and then calls
 * the adapter's activityLauncher if one is set. On failure it shows a toast. Once the request ends
 * it always clears loadingMore.
 */
package com.syvonor.liveApp.ui.adapter

import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.UserInfoApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.manager.UserFollowStateEvent
import org.greenrobot.eventbus.EventBus
import app.net.http.HttpApi
import app.ui.action.ToastUtils

class UserFansUnfollowCallback(
    private val act: AppActivity,
    private val item: UserInfoApi.Bean,
    private val holder: UserFollowAdapter.UserFollowViewHolder,
    private val adapter: UserFollowAdapter,
    private val position: Int,
    private val targetId: Int,
) : HttpCallbackProxy<HttpData<Any>>(act) {

    override fun onHttpEnd(api: HttpApi) {
        super.onHttpEnd(api)
        // This runs on success and on failure alike.
        adapter.loadingMore = false
    }

    override fun onHttpFail(e: Throwable) {
        super.onHttpFail(e)
        if (act.isFinishing) return
        // A finishing activity gets no toast. The fixed text is used only when the exception has
        // no message.
        ToastUtils.show(e.message ?: "取消关注失败")
    }

    override fun onHttpSuccess(data: HttpData<Any>) {
        if (act.isFinishing) return
        // The model changes before the notification, so the rebind keeps the not-followed state.
        item.isFollowed = false
        holder.updateFollowState(false)
        adapter.notifyItemChanged(position)
        EventBus.getDefault().post(UserFollowStateEvent(targetId = targetId, isFollowed = false))
        // This runs last, after the event is posted, and is skipped when activityLauncher is null.
        adapter.activityLauncher?.invoke()
    }
}
