package com.syvonor.liveApp.http.api

import ca.c_2
import d8.b_2

/** 获取用户个人主页信息 */
class UserProfileApi(
    private val userId: Int
) : c_2 {

    /**
     * userId goes into the path as given. Unlike UserProfileDynamicsApi, negative ids are not
     * mapped to 0.
     */
    override fun d(): String = "user/profile/$userId"

    /**
     * 用户个人主页信息
     */
    class ProfileData {
        /**
         * Nullable, so callers must handle a profile without user_info.
         */
        @b_2("user_info")
        val userInfo: UserInfoApi.Bean? = null

        @b_2("follow_count")
        val followCount: Int = 0

        @b_2("fans_count")
        val fansCount: Int = 0

        @b_2("comments_count")
        val commentsCount: Int = 0

        @b_2("likes_count")
        val likesCount: Int = 0

        @b_2("anchor_level")
        val anchorLevel: Int = 0

        @b_2("anchor_level_thumb")
        private var _anchorLevelThumb: String? = null

        @b_2("is_anchor")
        val isAnchor: Boolean = false

        @b_2("is_followed")
        val isFollowed: Boolean = false

        @b_2("is_blocked")
        val isBlocked: Boolean = false

        @b_2("room_id")
        val roomId: Long = 0

        @b_2("is_live")
        val isLive: Boolean = false

        /**
         * Trimmed, and a blank value becomes null.
         */
        val anchorLevelThumb: String?
            get() = _anchorLevelThumb?.trim()?.takeIf { it.isNotEmpty() }

        @b_2("gift_wall_count")
        private var giftWallCount: Int = 0

        @b_2("is_noble")
        private var isNoble: Boolean = false

        @b_2("nobility_level")
        private var nobilityLevel: Int = 0

        @b_2("nobility_name")
        private var nobilityName: String? = null

        @b_2("nobility_badge_icon")
        private var _nobilityBadgeIcon: String? = null

        @b_2("nobility_icon")
        private var nobilityIcon: String? = null

        /**
         * Prefers nobility_badge_icon and falls back to nobility_icon. Both are trimmed and blanks
         * are skipped, giving null when neither has text.
         */
        val nobilityBadgeIcon: String?
            get() = (_nobilityBadgeIcon?.trim()?.takeIf { it.isNotEmpty() }
                ?: nobilityIcon?.trim()?.takeIf { it.isNotEmpty() })
    }
}
