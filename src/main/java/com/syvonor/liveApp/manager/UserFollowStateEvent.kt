package com.syvonor.liveApp.manager

/**
 * Posted on the event bus when the signed-in user follows or unfollows [userId].
 */
class UserFollowStateEvent(targetId: Int, val isFollowed: Boolean) {
    val userId: Int = targetId
}
