package com.syvonor.liveApp.ui.dialog.live

import android.view.View
import app.live.request.BaseRequest
import app.live.request.HttpRequestBuilder
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.fanclub.FanClubJoinApi

/**
 * Affirmative and closing buttons of the live dialogs; [kind] fixes the dialog type: 0 carnival
 * introduction close, 1 category picker close, 2 chat input send, 4 fan-club rules close, 5
 * golden-egg prize sheet primary tab, 7 fan-club join, 8 co-host list search, 9 message dialog
 * close, 10 mic connect (voice), 11 incoming mic request accept, 12 PK camp cancel, 13 game picker
 * close, any other value star-shift "again".
 */
class DialogClickListener3(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as CarnivalPartyIntroductionDialog).dismiss()
            1 -> (target as LiveCategoryDialog).dismiss()
            2 -> (target as LiveChatInputDialog).submitInput()
            4 -> (target as FanClubRulesDialog).dismiss()
            5 -> {
                val sheet = target as GoldenEggPrizeSheetDialog
                if (sheet.selectedTab != GoldenEggMode.PRIMARY) {
                    sheet.selectedTab = GoldenEggMode.PRIMARY
                    sheet.refreshTabs()
                }
            }
            7 -> {
                val dialog = target as FanClubJoinDialog
                val activity = dialog.context as? AppActivity ?: return
                val shown = dialog.dialog ?: return
                if (dialog.anchorId <= 0L) return
                val api = FanClubJoinApi()
                api.setAnchorId(dialog.anchorId)
                val request: BaseRequest = HttpRequestBuilder(activity, 1)
                request.setConfig(api)
                request.request(FanClubJoinCallback(activity, dialog, shown))
            }
            8 -> (target as SytatoListDialog).filterList()
            9 -> (target as LiveMessageDialog).dismiss()
            10 -> {
                val dialog = target as MicConnectDialog
                dialog.listener?.onVoiceMic(dialog)
            }
            11 -> {
                val dialog = target as MicRequestDialog
                dialog.cancelCountdown()
                dialog.host?.let { it.activity.answerUserMic(it, true) }
                dialog.dismiss()
            }
            12 -> {
                val dialog = target as LiveRoomCallbackDialog
                dialog.dialog?.let { dialog.callback?.onDismiss(it) }
                dialog.dismiss()
            }
            13 -> (target as SelectGameDialog).dismiss()
            else -> {
                val dialog = target as StarShiftCongratsDialog
                dialog.dialog?.let { dialog.currentReward?.onConfirm(it) }
                dialog.dismiss()
            }
        }
    }
}
