/*
 * Handles the response to a follow request sent from a fans-list row. On success it updates the
 * data model, the visible holder and the adapter row, then posts a follow-state event keyed by
 * targetId so other screens can match it. On failure it shows a toast. Once the request ends it
 * always clears the adapter's loadingMore flag.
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

class UserFansFollowCallback(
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
        // A finishing activity gets no toast. The fixed text is used only when the exception has
        // no message.
        if (act.isFinishing) return
        ToastUtils.show(e.message ?: "关注失败")
    }

    override fun onHttpSuccess(data: HttpData<Any>) {
        if (act.isFinishing) return
        // The model changes first, so the rebind asked for by notifyItemChanged reads the new
        // value and does not undo the holder update.
        item.isFollowed = true
        holder.updateFollowState(true)
        adapter.notifyItemChanged(position)
        // Subscribers match on targetId, which is the id of the followed user, not the row
        // position.
        EventBus.getDefault().post(UserFollowStateEvent(targetId = targetId, isFollowed = true))
    }
}
