/*
 * Wraps received likes and received comments as two subtypes of one sealed type, so one list holds
 * both.
 */
package com.syvonor.liveApp.ui.adapter

import com.syvonor.liveApp.http.api.social.SocialCommentsReceivedApi
import com.syvonor.liveApp.http.api.social.SocialLikesReceivedApi

/** 互动列表行：点赞 / 评论 */
sealed class SocialItem {
    data class LikeItem(val item: SocialLikesReceivedApi.Item) : SocialItem()
    data class CommentItem(val item: SocialCommentsReceivedApi.Item) : SocialItem()
}
