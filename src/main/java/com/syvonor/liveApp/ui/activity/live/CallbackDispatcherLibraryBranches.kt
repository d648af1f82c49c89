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

// Branches of CallbackDispatcher.invoke() that nothing builds: no code creates a CallbackDispatcher
// with these kinds (the screens call these handlers from their own lambdas). They name static
// handlers the screens do not have (the screens keep them private under other names), so they
// cannot compile (see README).
internal fun callbackDispatcherLibraryBranches(target: Any?, kind: Int, p1: Any?, p2: Any?) {
    when (kind) {
            1 -> PublishDynamicActivity.onMediaRemoved(target as PublishDynamicActivity, p1 as Int, p2 as String)
            2 -> TopicHomeActivity.requestItemLike(target as TopicHomeActivity, p1 as SocialDynamicsApi.DynamicItem, p2 as Int)
            4 -> PersonalDynamicFragment.handleLikeClick(target as PersonalDynamicFragment, p1 as SocialDynamicsApi.DynamicItem, p2 as Int)
            7 -> SquareMemberFragment.onLikeClick(target as SquareMemberFragment, p1 as SocialDynamicsApi.DynamicItem, p2 as Int)
            8 -> SquareRecommendFragment.onDynamicLikeClick(target as SquareRecommendFragment, p1 as SocialDynamicsApi.DynamicItem, p2 as Int)
    }
}
