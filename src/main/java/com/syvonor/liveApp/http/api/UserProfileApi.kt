/*
 * Loads a user's profile page from user/profile/{userId}, using the id fixed at construction.
 * ProfileData nests a UserInfoApi.Bean for the user record and adds counts plus follow, block,
 * live and anchor flags. Its image getters trim the value and turn blanks into null. The nobility
 * badge uses nobility_badge_icon first and falls back to nobility_icon.
 */
package com.syvonor.liveApp.http.api

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName

/** 获取用户个人主页信息 */
class UserProfileApi(
    private val userId: Int
) : HttpApi {

    override fun getPath(): String = "user/profile/$userId"

    /**
     * 用户个人主页信息
     */
    class ProfileData {
        @SerializedName("user_info")
        val userInfo: UserInfoApi.Bean? = null

        @SerializedName("follow_count")
        val followCount: Int = 0

        @SerializedName("fans_count")
        val fansCount: Int = 0

        @SerializedName("comments_count")
        val commentsCount: Int = 0

        @SerializedName("likes_count")
        val likesCount: Int = 0

        @SerializedName("anchor_level")
        val anchorLevel: Int = 0

        @SerializedName("anchor_level_thumb")
        private var _anchorLevelThumb: String? = null

        @SerializedName("is_anchor")
        val isAnchor: Boolean = false

        @SerializedName("is_followed")
        val isFollowed: Boolean = false

        @SerializedName("is_blocked")
        val isBlocked: Boolean = false

        @SerializedName("room_id")
        val roomId: Long = 0

        @SerializedName("is_live")
        val isLive: Boolean = false

        /**
         * This property has no backing field, so Gson fills only _anchorLevelThumb, and this
         * getter cleans that value on each read.
         */
        val anchorLevelThumb: String?
            get() = _anchorLevelThumb?.trim()?.takeIf { it.isNotEmpty() }

        @SerializedName("gift_wall_count")
        private var giftWallCount: Int = 0

        @SerializedName("is_noble")
        private var isNoble: Boolean = false

        @SerializedName("nobility_level")
        private var nobilityLevel: Int = 0

        @SerializedName("nobility_name")
        private var nobilityName: String? = null

        @SerializedName("nobility_badge_icon")
        private var _nobilityBadgeIcon: String? = null

        @SerializedName("nobility_icon")
        private var nobilityIcon: String? = null

        /**
         * Example: nobility_badge_icon " " with nobility_icon "n.png" gives "n.png". When both are
         * blank, the result is null.
         */
        val nobilityBadgeIcon: String?
            get() = (_nobilityBadgeIcon?.trim()?.takeIf { it.isNotEmpty() }
                ?: nobilityIcon?.trim()?.takeIf { it.isNotEmpty() })
    }
}
