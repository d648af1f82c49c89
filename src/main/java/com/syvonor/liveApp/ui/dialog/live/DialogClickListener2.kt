/*
 * Routes a click to one of several dialogs, chosen by kind. target is cast to the dialog class
 * that kind belongs to, so pairing a kind with another dialog type fails with a
 * ClassCastException. The request branches hand the result to callback classes that receive the
 * activity and the dialog or page.
 */
package com.syvonor.liveApp.ui.dialog.live

import android.view.View
import app.live.request.BaseRequest
import app.live.request.HttpRequestBuilder
import app.live.request.HttpRequestImpl
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.live.LiveSytatoUserCancelApi
import com.syvonor.liveApp.http.api.notification.NotificationSystemClearApi

/**
 * Dismissive buttons of the live dialogs; [kind] fixes the dialog type: 0 fan-club join tips
 * (opens the rules), 2 co-host list close, 4 message dialog clear-unread, 5 mic connect cancel,
 * 6 incoming mic request refuse, 7 outgoing mic request cancel.
 */
class DialogClickListener2(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> FanClubRulesDialog((target as FanClubJoinDialog).context).show()
            2 -> (target as SytatoListDialog).dismiss()
            4 -> {
                val dialog = target as LiveMessageDialog
                // Nothing is sent when the dialog has no page or its context is not an
                // AppActivity. Otherwise the page is passed on to ClearAllCallback.
                val page = dialog.page ?: return
                val activity = dialog.context as? AppActivity ?: return
                val request: BaseRequest = HttpRequestImpl(activity, 0)
                request.setConfig(NotificationSystemClearApi())
                request.request(ClearAllCallback(activity, page))
            }
            5 -> (target as MicConnectDialog).dismiss()
            6 -> {
                val dialog = target as MicRequestDialog
                // The countdown is cancelled first so it cannot fire after the refusal. host is
                // optional, so without one the dialog just closes.
                dialog.cancelCountdown()
                dialog.host?.let { it.activity.answerUserMic(it, false) }
                dialog.dismiss()
            }
            else -> {
                val dialog = target as MicPendingDialog
                val owner = dialog.callback?.owner
                val activity = dialog.context as? AppActivity
                // Without a room owner or an AppActivity no request can be built, so the dialog
                // just closes. Otherwise it stays open while the cancel request for the owner's
                // room runs, and MicPendingCancelCallback receives the dialog.
                if (owner == null || activity == null) {
                    dialog.dismiss()
                    return
                }
                val api = LiveSytatoUserCancelApi()
                api.setRoomId(owner.roomId)
                val request: BaseRequest = HttpRequestBuilder(activity, 1)
                request.setConfig(api)
                request.request(MicPendingCancelCallback(activity, dialog))
            }
        }
    }
}
