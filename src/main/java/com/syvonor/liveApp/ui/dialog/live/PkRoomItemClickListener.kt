package com.syvonor.liveApp.ui.dialog.live

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.action.ToastUtils
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.live.LiveSytatoAnchorInviteApi
import com.syvonor.liveApp.http.api.live.LivePkRoomsApi
import com.syvonor.liveApp.http.api.live.LivePkStartApi
import com.syvonor.liveApp.ui.activity.live.PkSendCallback
import app.live.request.HttpRequestBuilder
import base.BaseDialog.BaseDialogBuilder
import base.RecyclerAdapter

/**
 * type 0 sends a sytato invite from SytatoListDialog, and any other value starts a PK from
 * StartPkDialog. The dialog passed in must match the type, or the cast throws.
 */
class PkRoomItemClickListener(private val dialog: BaseDialogBuilder<*>, private val type: Int) : RecyclerAdapter.OnChildClickListener {
    override fun onChildClick(v: RecyclerView, child: View?, position: Int) {
        when (type) {
            0 -> {
                val sytatoListDialog = this.dialog as SytatoListDialog
                val item = sytatoListDialog.adapter.items[position]
                val appActivity = sytatoListDialog.context as? AppActivity
                if (appActivity == null) return
                val roomId = item.getRoomId()
                // A target room with no valid id is skipped silently. Only an invalid own room id
                // shows a toast.
                if (roomId <= 0L) return
                if (sytatoListDialog.roomId <= 0L) {
                    ToastUtils.show("直播间信息无效")
                    return
                }
                val httpRequestBuilder = HttpRequestBuilder(appActivity, 1)
                val liveSytatoAnchorInviteApi = LiveSytatoAnchorInviteApi()
                liveSytatoAnchorInviteApi.setRoomId(sytatoListDialog.roomId)
                liveSytatoAnchorInviteApi.setTargetRoomId(roomId)
                liveSytatoAnchorInviteApi.resetLinkType()
                httpRequestBuilder.setConfig(liveSytatoAnchorInviteApi)
                httpRequestBuilder.request(SytatoInviteCallback(appActivity, sytatoListDialog, item))

            }
            else -> {
                val startPkDialog = this.dialog as StartPkDialog
                val item = startPkDialog.adapter.items[position] as LivePkRoomsApi.PkRoomItem
                // With no listener, no PK request is sent, yet the dialog still closes below.
                val listener = startPkDialog.listener
                if (listener != null) {
                    val targetRoomId = item.getRoomId()
                    val nickname = item.getAnchorNickname()
                    val avatar = item.getAnchorAvatar()
                    // The PK length is the dialog's selected duration in seconds.
                    val duration = startPkDialog.durationInfo.seconds
                    val activity = listener.activity
                    val httpRequestBuilder = HttpRequestBuilder(activity, 1)
                    val livePkStartApi = LivePkStartApi()
                    // The source room comes from the listener's activity, not from a room id on
                    // the dialog.
                    livePkStartApi.setRoomId(activity.currentRoomId)
                    livePkStartApi.setTargetRoomId(targetRoomId)
                    livePkStartApi.setDuration(duration.toLong())
                    livePkStartApi.resetPkType()
                    httpRequestBuilder.setConfig(livePkStartApi)
                    httpRequestBuilder.request(PkSendCallback(activity, nickname, avatar))
                }
                startPkDialog.dismiss()
            }
        }
    }

}
