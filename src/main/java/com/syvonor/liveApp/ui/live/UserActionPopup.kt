/*
 * Inflates a popup of moderation actions for one user in a live room and shows it next to an
 * anchor view. The set-admin row appears only when the viewer's role is HOST, and the mute and
 * admin labels flip according to the target's current state. Each action calls one of the supplied
 * callbacks, clears the shared `currentPopup` and dismisses the window. Blacklist and kick first
 * ask for confirmation through `showConfirmDialog`, and both then call `kick` with the target uid.
 * `currentPopup` is assigned just before the window is shown.
 */
@file:JvmName("UserActionPopup")

package com.syvonor.liveApp.ui.live

import android.view.LayoutInflater
import android.widget.PopupWindow
import android.widget.TextView
import app.live.message.RoomRole
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.ui.activity.live.CallbackDispatcher
import com.syvonor.liveApp.ui.fragment.live.LiveRoomFunction
import com.syvonor.liveApp.ui.fragment.live.LiveRoomPairAction

/**
 * Holds the popup that is on screen, or null. Every action handler clears it before dismissing, so
 * outside code can check or dismiss the open popup through it.
 */
@JvmField var currentPopup: PopupWindow? = null

fun showUserActionPopup(
        activity: AppActivity,
        anchor: android.view.View,
        myRole: RoomRole,
        roomId: Long,
        targetUid: Long,
        isTargetAdmin: Boolean,
        isTargetBanned: Boolean,
        room: CallbackDispatcher,
        setAdmin: LiveRoomPairAction,
        kick: LiveRoomFunction
) {
    val popupView =
            LayoutInflater.from(activity).inflate(R.layout.popup_live_room_user_action, null)

    val btnSetAdmin = popupView.findViewById<android.widget.TextView>(R.id.tv_action_set_admin)
    val divider = popupView.findViewById<android.view.View>(R.id.divider_set_admin)

    btnSetAdmin.visibility =
            if (myRole == RoomRole.HOST) android.view.View.VISIBLE else android.view.View.GONE
    // The divider lookup uses a null-safe call, so a layout without that view still works. The
    // button itself is not null-checked.
    divider?.visibility =
            if (myRole == RoomRole.HOST) android.view.View.VISIBLE else android.view.View.GONE

    // The admin label is only set for a host because the row is hidden for every other role.
    if (myRole == RoomRole.HOST) {
        btnSetAdmin.text =
                if (isTargetAdmin) activity.getString(R.string.live_public_action_remove_admin)
                else activity.getString(R.string.live_public_action_set_admin)
    }

    val btnBanned = popupView.findViewById<android.widget.TextView>(R.id.tv_action_mute)
    btnBanned.text =
            if (isTargetBanned) activity.getString(R.string.live_public_action_unmute)
            else activity.getString(R.string.live_public_action_mute)

    // Measures with both specs unspecified so the popup reports its wrapped content size, which is
    // then used for the window size and for positioning.
    popupView.measure(
            android.view.View.MeasureSpec.makeMeasureSpec(
                    android.view.View.MeasureSpec.UNSPECIFIED,
                    android.view.View.MeasureSpec.UNSPECIFIED
            ),
            android.view.View.MeasureSpec.makeMeasureSpec(
                    android.view.View.MeasureSpec.UNSPECIFIED,
                    android.view.View.MeasureSpec.UNSPECIFIED
            )
    )
    val popupWidth = popupView.measuredWidth
    val popupHeight = popupView.measuredHeight

    // Focusable and outside-touchable, so a tap outside the popup closes it.
    val popupWindow =
            PopupWindow(popupView, popupWidth, popupHeight, true).apply {
                elevation = 8f
                isOutsideTouchable = true
                isFocusable = true
            }

    btnSetAdmin.setOnClickListener {
        // Passes the current admin state so the callback can decide whether to grant or revoke.
        setAdmin.invoke(targetUid, isTargetAdmin)
        currentPopup = null
        popupWindow.dismiss()
    }

    popupView.findViewById<TextView>(R.id.tv_action_blacklist).setOnClickListener {
        // The popup stays open behind the dialog and is dismissed only if the user confirms.
        showConfirmDialog(
                activity,
                "确定拉黑该用户？",
                "拉黑后该用户将无法进入房间，且长期不可再进入",
                {
                    kick.invoke(targetUid)
                    currentPopup = null
                    popupWindow.dismiss()
                }
        )
    }

    // 禁言 / 取消禁言
    btnBanned.setOnClickListener {
        // Sends true to mute a user who is not banned and false to lift an existing ban.
        if (isTargetBanned) {
            room.invoke(targetUid, false)
        } else {
            room.invoke(targetUid, true)
        }
        currentPopup = null
        popupWindow.dismiss()
    }

    popupView.findViewById<TextView>(R.id.tv_action_kick).setOnClickListener {
        showConfirmDialog(
                activity,
                "确定踢出该用户？",
                "踢出后该用户可再次进入房间",
                {
                    kick.invoke(targetUid)
                    currentPopup = null
                    popupWindow.dismiss()
                }
        )
    }

    // 在屏幕中定位 popup
    val anchorLocation = android.graphics.Rect()
    // Fills the rect with the anchor's visible bounds; its left, top and bottom drive the
    // placement below.
    anchor.getGlobalVisibleRect(anchorLocation)

    val view = activity.window.decorView
    val screenWidth = view.width
    var x = anchorLocation.left
    // 若会超出屏幕则靠右对齐
    if (x + popupWidth > screenWidth) {
        x = screenWidth - popupWidth
        if (x < 0) x = 0
    }
    // Prefers placing the popup above the anchor. With anchor top 100 and height 250, y = -150, so
    // the popup is placed at the anchor's bottom instead.
    val y = anchorLocation.top - popupHeight
    val finalY = if (y < 0) anchorLocation.bottom else y

    popupWindow.setOnDismissListener(PopupDismissListener())
    // Recorded before showing so the action handlers and outside code see the live window.
    currentPopup = popupWindow
    popupWindow.showAtLocation(view, android.view.Gravity.NO_GRAVITY, x, finalY)
}
