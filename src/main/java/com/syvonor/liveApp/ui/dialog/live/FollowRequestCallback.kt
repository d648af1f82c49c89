/*
 * Handles the reply to a follow request made from a StartPkDialog row. onHttpEnd clears the
 * dialog's pending flag once the request ends. On success the tapped item and every row sharing
 * its anchor id are marked followed and redrawn, and a UserFollowStateEvent for targetId is posted
 * on the default EventBus.
 */
package com.syvonor.liveApp.ui.dialog.live

import app.ui.action.ToastUtils
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.live.LivePkRoomsApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.manager.UserFollowStateEvent

internal class FollowRequestCallback(
    private val act: AppActivity,
    private val item: LivePkRoomsApi.PkRoomItem,
    private val target: StartPkDialog,
    private val position: Int,
    private val targetId: Int
) : HttpCallbackProxy<HttpData<Any?>>(act) {
    override fun onHttpEnd(api: app.net.http.HttpApi) {
        super.onHttpEnd(api)
        target.pending = false
    }

    override fun onHttpSuccess(data: HttpData<Any?>) {
        // Once the activity is finishing, no row changes and no event is posted.
        if (act.isFinishing) return
        item.markFollowed()
        // Every row with the same anchor is marked followed and redrawn.
        target.adapter.items.forEachIndexed { index, it ->
            if (it.getAnchorId() == item.getAnchorId()) {
                it.markFollowed()
                target.adapter.notifyItemChanged(index)
            }
        }
        target.adapter.notifyItemChanged(position)
        org.greenrobot.eventbus.EventBus.getDefault().post(UserFollowStateEvent(targetId, true))
    }

    override fun onHttpFail(throwable: Throwable) {
        super.onHttpFail(throwable)
        if (act.isFinishing) return
        // The fixed fallback text is shown only when the failure carries no message.
        ToastUtils.show(throwable.message ?: "关注失败")
    }
}
