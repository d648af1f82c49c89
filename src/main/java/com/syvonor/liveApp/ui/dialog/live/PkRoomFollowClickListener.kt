package com.syvonor.liveApp.ui.dialog.live

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.UserFollowApi
import app.live.request.HttpRequestBuilder
import base.BaseDialog.BaseDialogBuilder
import base.RecyclerAdapter

/**
 * type 0 follows from SytatoListDialog, and other values follow from StartPkDialog. Each uses its
 * own dialog's pending flag, so one list's request does not block the other.
 */
class PkRoomFollowClickListener(private val dialog: BaseDialogBuilder<*>, private val type: Int) : RecyclerAdapter.OnChildClickListener {
    override fun onChildClick(v: RecyclerView, child: View?, position: Int) {
        when(type) {
            0 -> {
                val sytatoListDialog = this.dialog as SytatoListDialog
                val item = sytatoListDialog.adapter.items[position]
                val appActivity = sytatoListDialog.context as? AppActivity
                if (appActivity == null) return
                val anchorId = item.getAnchorId().toInt()
                // Taps are dropped for an invalid anchor, an already-followed row, or while a
                // follow request is pending.
                if (anchorId <= 0 || sytatoListDialog.followPending || item.isFollowed()) return
                // The flag is set before sending, so repeated taps cannot send a second request
                // until it is reset.
                sytatoListDialog.followPending = true
                val httpRequestBuilder = HttpRequestBuilder(appActivity, 1)
                val userFollowApi = UserFollowApi()
                userFollowApi.setTargetId(anchorId)
                httpRequestBuilder.setConfig(userFollowApi)
                httpRequestBuilder.request(SytatoFollowCallback(appActivity, item, sytatoListDialog, position, anchorId))
            }
            else -> {
                val startPkDialog = this.dialog as StartPkDialog
                val item = startPkDialog.adapter.items[position]
                val appActivity = startPkDialog.context as? AppActivity
                if (appActivity == null) return
                // This branch does the same as the sytato branch, using the start-PK dialog's
                // items and flag.
                val anchorId = item.getAnchorId().toInt()
                if (anchorId <= 0 || startPkDialog.pending || item.isFollowed()) return
                startPkDialog.pending = true
                val httpRequestBuilder = HttpRequestBuilder(appActivity, 1)
                val userFollowApi = UserFollowApi()
                userFollowApi.setTargetId(anchorId)
                httpRequestBuilder.setConfig(userFollowApi)
                httpRequestBuilder.request(FollowRequestCallback(appActivity, item, startPkDialog, position, anchorId))
            }
        }
    }


}
