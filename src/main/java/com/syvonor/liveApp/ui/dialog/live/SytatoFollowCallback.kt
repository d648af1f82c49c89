/*
 * Applies a successful follow from the list dialog. It marks the tapped item and matching entries
 * as followed, refreshes that row and posts a UserFollowStateEvent with the target id on the
 * default EventBus.
 */
package com.syvonor.liveApp.ui.dialog.live

import app.ui.action.ToastUtils
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.live.LivePkRoomsApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.manager.UserFollowStateEvent

internal class SytatoFollowCallback(
    private val act: AppActivity,
    private val item: LivePkRoomsApi.PkRoomItem,
    private val dialog: SytatoListDialog,
    private val position: Int,
    private val targetId: Int
) : HttpCallbackProxy<HttpData<Any>>(act) {

    /**
     * Runs once the request ends, so followPending is reset after both success and failure,
     * including when the activity is finishing.
     */
    override fun onHttpEnd(api: app.net.http.HttpApi) {
        super.onHttpEnd(api)
        dialog.followPending = false
    }

    override fun onHttpFail(throwable: Throwable) {
        super.onHttpFail(throwable)
        // Only the toast is skipped for a finishing activity; the base failure handling above has
        // already run.
        if (act.isFinishing) return
        ToastUtils.show(throwable.message ?: "关注失败")
    }

    override fun onHttpSuccess(data: HttpData<Any>) {
        if (act.isFinishing) return
        // Marks the tapped item and every entry with the same anchor id in allItems. Only the row at
        // position is refreshed.
        item.markFollowed()
        // 同步本地 allItems 中同主播 id 的项
        dialog.allItems.forEach { entry ->
            if (entry.getAnchorId() == item.getAnchorId()) {
                entry.markFollowed()
            }
        }
        dialog.adapter.notifyItemChanged(position)
        // 广播关注变更
        org.greenrobot.eventbus.EventBus.getDefault().post(
            UserFollowStateEvent(targetId, true)
        )
    }
}
