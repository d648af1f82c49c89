/*
 * Implements one two-argument function type whose behaviour is chosen by an integer kind. Kinds 0
 * to 8 cast the target and both arguments to fixed types and forward them to a handler reached
 * through the target's class, or, for kind 3, update gift count selection inline. Any other kind
 * treats the target as a set of delimiter characters and searches text. Nothing is checked at
 * construction, so a wrong kind, target or argument type fails with ClassCastException only when
 * invoke runs.
 */
package com.syvonor.liveApp.ui.activity.live

import com.syvonor.liveApp.http.api.social.SocialDynamicsApi
import com.syvonor.liveApp.ui.activity.square.PublishDynamicActivity
import com.syvonor.liveApp.ui.activity.square.TopicHomeActivity
import com.syvonor.liveApp.ui.adapter.DressUpAdapter
import com.syvonor.liveApp.ui.dialog.live.LiveSendGiftDialog
import com.syvonor.liveApp.ui.fragment.account.PersonalDynamicFragment
import com.syvonor.liveApp.ui.fragment.dressup.DressUpListFragment
import com.syvonor.liveApp.ui.fragment.live.LiveRoomFragment
import com.syvonor.liveApp.ui.fragment.square.SquareMemberFragment
import com.syvonor.liveApp.ui.fragment.square.SquareRecommendFragment

// Routes a two-argument callback to the target selected by kind.
class CallbackDispatcher(
    val target: Any,
    val kind: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Results of forwarded handlers pass through untyped, so callers needing a specific type
        // must cast them.
        return when (kind) {
            0 -> AnchorLiveActivity.onLiveCategoryPicked(target as AnchorLiveActivity, p1 as Int, p2 as String)
            1 -> PublishDynamicActivity.onMediaRemoved(target as PublishDynamicActivity, p1 as Int, p2 as String)
            2 -> TopicHomeActivity.requestItemLike(target as TopicHomeActivity, p1 as SocialDynamicsApi.DynamicItem, p2 as Int)
            3 -> (target as LiveSendGiftDialog).let { dialog ->
                val categoryIndex = p1 as Int
                val tabIndex = p2 as Int
                if (dialog.categoryIndex == categoryIndex && dialog.tabIndex == tabIndex) {
                    // Same gift tapped again: step to the next count option
                    val options = LiveSendGiftDialog.buildCountOptions(dialog.getSelectedItem())
                    val currentIndex = options.indexOf(dialog.getCurrentCount())
                    // Options [1, 10, 66] with a current count of 66 give index 2, so (2 + 1) % 3
                    // = 0 wraps back to 1. A count not in the list restarts at the first option.
                    val next = if (currentIndex >= 0) options[(currentIndex + 1) % options.size] else options.first()
                    dialog.setCount(next)
                } else {
                    // Indices are stored before the lookup, so an out-of-range pair is still
                    // remembered and getOrNull hands a null gift to buildCountOptions.
                    dialog.categoryIndex = categoryIndex
                    dialog.tabIndex = tabIndex
                    val categoryTabs = dialog.giftLists.getOrNull(categoryIndex)
                    val gift = categoryTabs?.getOrNull(tabIndex)
                    val options = LiveSendGiftDialog.buildCountOptions(gift)
                    dialog.setCount(options.first())
                }
                // Kind 3 returns Unit rather than a handler result.
                Unit
            }
            4 -> PersonalDynamicFragment.handleLikeClick(target as PersonalDynamicFragment, p1 as SocialDynamicsApi.DynamicItem, p2 as Int)
            5 -> DressUpListFragment.onItemSelected(target as DressUpListFragment, p1 as Int, p2 as DressUpAdapter.DressUpItem)
            6 -> LiveRoomFragment.onUserStateChanged(target as LiveRoomFragment, p1 as Long, p2 as Boolean)
            7 -> SquareMemberFragment.onLikeClick(target as SquareMemberFragment, p1 as SocialDynamicsApi.DynamicItem, p2 as Int)
            8 -> SquareRecommendFragment.onDynamicLikeClick(target as SquareRecommendFragment, p1 as SocialDynamicsApi.DynamicItem, p2 as Int)
            else -> {
                // Next delimiter at or after startIndex, as (index, length 1)
                val chars = target as CharArray
                val text = p1 as CharSequence
                val startIndex = p2 as Int
                val result = text.indexOfAny(chars = chars, startIndex = startIndex, ignoreCase = false)
                // For example, chars [',', ';'], text "a,b" and start 0 return (1, 1). Without a
                // match the result is null.
                if (result >= 0) Pair(result, 1) else null
            }
        }
    }
}
