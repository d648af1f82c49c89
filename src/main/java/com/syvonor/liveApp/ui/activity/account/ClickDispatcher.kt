/*
 * One OnClickListener class serves many screens and dialogs. Each instance pairs an untyped target
 * with an integer kind. onClick casts the target to the type that kind expects and calls into it.
 * Kinds 0 to 12 forward to activity click methods and 13 invokes a plain function. Kinds 14 to 16
 * read trimmed EditText text and hand it to a dialog callback. The remaining kinds dismiss dialogs
 * or switch tabs.
 */
package com.syvonor.liveApp.ui.activity.account

import android.view.View
import com.syvonor.liveApp.ui.dialog.ApplyGuildDialog
import com.syvonor.liveApp.ui.dialog.BindInviteDialog
import com.syvonor.liveApp.ui.dialog.BlockedWordDialog
import com.syvonor.liveApp.ui.dialog.DramaCommentDialog
import com.syvonor.liveApp.ui.dialog.DramaDetailDialog
import com.syvonor.liveApp.ui.dialog.live.ExpenseRecordsDialog
import com.syvonor.liveApp.ui.dialog.live.FanClubHomeDialog
import com.syvonor.liveApp.ui.dialog.live.GiftWallDialog
import com.syvonor.liveApp.ui.dialog.live.GoldenEggCongratsDialog
import com.syvonor.liveApp.ui.dialog.live.GoldenEggMode
import com.syvonor.liveApp.ui.dialog.live.GoldenEggPrizeSheetDialog
import com.syvonor.liveApp.ui.dialog.live.GoldenEggRules
import com.syvonor.liveApp.ui.dialog.live.LiveAudienceDialog
import com.syvonor.liveApp.ui.dialog.live.LiveExclusiveMemberDialog
import com.syvonor.liveApp.ui.dialog.live.LiveMessageDialog
import com.syvonor.liveApp.ui.dialog.live.FanClubRulesDialog
import com.syvonor.liveApp.ui.dialog.live.TeaPartyRecordDialog

/**
 * Routes a click to the handler selected by [kind], applied to [target].
 */
class ClickDispatcher(
    val target: Any?,
    val kind: Int,
) : View.OnClickListener {
    /**
     * Each kind must be paired with its own target type, or the cast throws at click time. Every
     * value other than 0 to 28 goes to the else branch, which expects a
     * GoldenEggRules.RulesDialogBuilder.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as AchievementActivity).onClick(view)
            1 -> (target as AgentActivity).onClick(view)
            2 -> (target as AnchorDataActivity).onClick(view)
            3 -> (target as BindAlipayActivity).onClick(view)
            4 -> (target as BlockedWordsActivity).onClick(view)
            5 -> (target as ExchangeActivity).onClick(view)
            6 -> (target as GuildCenterActivity).onClick(view)
            7 -> (target as GuildHomeActivity).onClick(view)
            8 -> (target as IdentityVerifyActivity).onClick(view)
            9 -> (target as ProfitActivity).onClick(view)
            10 -> (target as RealNameVerifyActivity).onClick(view)
            11 -> (target as RechargeActivity).onClick(view)
            12 -> (target as WithdrawAccountListActivity).onAddAccountClick(view)
            // The target may be null, in which case the click does nothing; the function's return
            // value is discarded.
            13 -> (target as (() -> Any?)?)?.invoke()
            14 -> {
                val d = target as BlockedWordDialog
                // Reading Lazy.value creates the EditText on first access if needed. Input that is
                // blank after trimming is ignored and the dialog stays open.
                val word = ((d.`etBlockedWord$delegate` as Lazy<*>).value as android.widget.EditText?)?.text?.toString()?.trim().orEmpty()
                // The non-null assertion throws if the dialog is null while a word was entered.
                if (word.isNotEmpty()) d.callback?.onInputConfirmed(d.dialog!!, word)
            }
            15 -> {
                val d = target as ApplyGuildDialog
                val reason = ((d.`etApplyReason$delegate` as Lazy<*>).value as android.widget.EditText?)?.text?.toString()?.trim().orEmpty()
                // Unlike kinds 14 and 16, an empty reason is still delivered, and the dialog is
                // always dismissed.
                d.callback?.onInputConfirmed(d.dialog!!, reason)
                d.dismiss()
            }
            16 -> {
                val d = target as BindInviteDialog
                val code = ((d.`etBindInviteCode$delegate` as Lazy<*>).value as android.widget.EditText?)?.text?.toString()?.trim().orEmpty()
                // An empty code leaves the dialog open and calls no callback.
                if (code.isNotEmpty()) {
                    d.callback?.onInputConfirmed(d.dialog!!, code.trim())
                    d.dismiss()
                }
            }
            17 -> (target as DramaCommentDialog.Builder).postComment()
            18 -> {
                val d = target as DramaDetailDialog
                // The episode callback runs before dismissal; with no callback set the dialog is
                // still dismissed.
                d.episodeCallback?.invoke()
                d.dismiss()
            }
            19 -> (target as GiftWallDialog).dismiss()
            20 -> (target as LiveAudienceDialog.Builder).dismiss()
            // Kinds 21 and 22 close through the dialog property, so a null dialog makes the click
            // a no-op.
            21 -> (target as ExpenseRecordsDialog).dialog?.dismiss()
            22 -> (target as TeaPartyRecordDialog).dialog?.dismiss()
            23 -> (target as LiveExclusiveMemberDialog.Builder).onConfirmClick()
            24 -> {
                val d = target as FanClubHomeDialog
                // Returns from onClick before the dialog exists, so the listener is not told.
                val dialog = d.dialog ?: return
                d.listener?.onRulesClick(dialog)
            }
            25 -> (target as FanClubRulesDialog).dismiss()
            26 -> (target as LiveMessageDialog).dismiss()
            27 -> {
                val d = target as GoldenEggCongratsDialog
                // The dialog!! argument is evaluated only when a listener is set, so a null dialog
                // throws only in that case; dismiss runs either way.
                d.listener?.onConfirm(d.dialog!!)
                d.dismiss()
            }
            28 -> {
                val d = target as GoldenEggPrizeSheetDialog
                // Clicking the already selected ADVANCED tab skips the refresh.
                if (d.selectedTab != GoldenEggMode.ADVANCED) {
                    d.selectedTab = GoldenEggMode.ADVANCED
                    d.refreshTabs()
                }
            }
            else -> {
                val b = target as GoldenEggRules.RulesDialogBuilder
                // Same idempotent switch as kind 28: the tabs are updated first, then the rows are
                // rebuilt for the primary tab.
                if (!b.primarySelected) {
                    b.primarySelected = true
                    b.updateTabs()
                    b.rebuildRows()
                }
            }
        }
    }
}
