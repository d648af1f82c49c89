/*
 * Routes one-argument callbacks to a handler that is chosen by an integer kind fixed at
 * construction, so one function type can stand in for many page callbacks. Each call casts target
 * and value to the types its kind expects and forwards the value, and a wrong type throws. Most
 * branches return whatever the handler returns. Kinds 12 and 13 store state and return Unit, and
 * kind 14 ignores the value and calls target with no arguments. Any kind outside 0 to 15 is
 * treated as the group member list admin toggle.
 */
package com.syvonor.liveApp.ui.activity

import com.syvonor.liveApp.http.api.UserSearchApi
import com.syvonor.liveApp.http.api.family.FamilySignPendingApi
import com.syvonor.liveApp.http.api.game.TeaPartyStatusApi
import com.syvonor.liveApp.http.api.gift.GiftLuckyHistoryApi
import com.syvonor.liveApp.http.api.guild.GuildContractTerminateListApi
import com.syvonor.liveApp.http.api.shortdrama.DramaRecommendApi
import com.syvonor.liveApp.ui.activity.account.AdminListActivity
import com.syvonor.liveApp.ui.activity.account.AnchorCenterActivity
import com.syvonor.liveApp.ui.activity.account.BlacklistActivity
import com.syvonor.liveApp.ui.activity.account.ContractReviewActivity
import com.syvonor.liveApp.ui.activity.account.MyGuildCenterActivity
import com.syvonor.liveApp.ui.activity.account.SignoutReviewActivity
import com.syvonor.liveApp.ui.activity.drama.DramaDetailActivity
import com.syvonor.liveApp.ui.activity.drama.SearchActivity
import com.syvonor.liveApp.ui.activity.drama.SeriesPlayerActivity
import com.syvonor.liveApp.ui.activity.group.GroupImMuteListActivity
import com.syvonor.liveApp.ui.activity.group.GroupMemberListActivity
import com.syvonor.liveApp.ui.adapter.AdminListAdapter
import com.syvonor.liveApp.ui.adapter.BlacklistAdapter
import com.syvonor.liveApp.ui.adapter.GroupMemberAdapter
import com.syvonor.liveApp.ui.adapter.GuildQuickAction
import com.syvonor.liveApp.ui.adapter.LiveSessionAdapter
import com.syvonor.liveApp.ui.adapter.MineMenuType
import com.syvonor.liveApp.ui.dialog.live.ShowLuckyGiftInfoDialogCallback
import com.syvonor.liveApp.ui.dialog.live.LiveSendGiftDialog
import com.syvonor.liveApp.ui.fragment.mine.MineFragment
import com.syvonor.liveApp.ui.live.LiveRoomGameLauncher
import base.BaseDialog
import app.livedata.MappedLiveData

/**
 * 按 [kind] 把单参数回调转发到对应页面的处理函数。
 */
class ActivityCallbackDispatcher(
    val target: Any,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * The suppression covers the generic casts in kinds 13 and 14. Every other cast is checked,
     * and it throws when target or value has another type, including a null value cast to a
     * non-null type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (kind) {
        // For kind 0 the value passed in is the dialog itself, not a result taken from it.
        0 -> (target as HomeActivity).onYouthModeDialogConfirm(value as BaseDialog)
        1 -> (target as AdminListActivity).onRemoveAdminConfirmed(value as AdminListAdapter.AdminItem)
        2 -> (target as AnchorCenterActivity).onBottomSheetItemSelected(value as LiveSessionAdapter.LiveSessionItem)
        3 -> (target as BlacklistActivity).onItemClickConfirmed(value as BlacklistAdapter.BlacklistItem)
        4 -> (target as ContractReviewActivity).onApproveConfirmed(value as FamilySignPendingApi.PendingMemberRow)
        5 -> (target as MyGuildCenterActivity).onActionSelected(value as GuildQuickAction)
        6 -> (target as SignoutReviewActivity).onApproveConfirmed(value as GuildContractTerminateListApi.LeaveApplicationRow)
        7 -> (target as DramaDetailActivity).onRecommendItemClick(value as DramaRecommendApi.RecommendItem)
        8 -> (target as SearchActivity).onResultItemClick(value as UserSearchApi.Item)
        // For kind 9 the quality choice arrives as a plain String, not as a typed item.
        9 -> (target as SeriesPlayerActivity).applyQualityFromDialog(value as String)
        10 -> ShowLuckyGiftInfoDialogCallback.onHistoryItemClick(
            target as LiveSendGiftDialog,
            value as GiftLuckyHistoryApi.HistoryItem,
        )
        11 -> (target as MineFragment).onMenuClickResult(value as MineMenuType)
        // Kind 12 sets a property instead of calling a handler, so it returns Unit explicitly to
        // satisfy the function type.
        12 -> {
            (target as LiveRoomGameLauncher).partyStatus = value as TeaPartyStatusApi.Bean
            Unit
        }
        13 -> {
            // The type arguments are not checked at runtime, and the !! throws if the mapper has
            // not been set.
            val liveData = target as MappedLiveData<Any?, Any?>
            // The value, which may be null, goes through mapper first, and only the mapped
            // result is stored.
            liveData.setValue(liveData.mapper!!.apply(value))
            Unit
        }
        // For kind 14 the incoming value is discarded and the target lambda runs with no
        // arguments.
        14 -> (target as () -> Any?).invoke()
        15 -> (target as GroupImMuteListActivity).onMuteToggleConfirmed(value as GroupMemberAdapter.MemberItem)
        else -> (target as GroupMemberListActivity).onAdminToggleConfirmed(value as GroupMemberAdapter.MemberItem)
    }
}
