/*
 * Describes the request for received likes and the Gson shapes of its paged reply. Bean carries a
 * list of Item, and each Item names the liker and the liked target. Several alternative field
 * names are accepted, and the getters choose among them in a fixed order with fallbacks.
 * getDynamic returns a DynamicSnippet for the liked post, and SimpleUser supplies nested names and
 * avatars.
 */
package com.syvonor.liveApp.http.api.social

import com.google.gson.annotations.SerializedName as JsonField
import app.net.http.HttpApi

/** `social/received/likes` — 收到的点赞列表 */
class SocialLikesReceivedApi : HttpApi {

    private var page: Int = 1
    private var page_size: Int = 20

    /**
     * Stores the page as given; unlike SocialTopicDynamicsApi.setPage, there is no clamp to 1.
     */
    fun setPage(p: Int) {
        page = p
    }

    fun resetPageSize() {
        page_size = 20
    }

    override fun getPath(): String = "social/received/likes"

    class Bean {
        private var total: Int = 0
        @JsonField("list")
        private var list: List<Item>? = null

        /**
         * A missing list reads as empty.
         */
        fun getList(): List<Item> = list.orEmpty()
    }

    class Item {
        @JsonField("id")
        private var id: Long = 0L

        @JsonField("target_type")
        private var targetType: Int = 0

        @JsonField("target_id")
        private var targetId: Long = 0L

        @JsonField("from_user_id")
        private var fromUserId: Long = 0L

        @JsonField("time")
        private var time: Long = 0L

        @JsonField("from_nickname")
        private var fromNickname: String? = null

        @JsonField("from_avatar")
        private var fromAvatar: String? = null

        @JsonField("from_user")
        private var fromUser: SimpleUser? = null

        @JsonField("nickname")
        private var nickname: String? = null

        @JsonField("user_nickname")
        private var userNickname: String? = null

        @JsonField("avatar")
        private var flatAvatar: String? = null

        @JsonField("avatar_url")
        private var flatAvatarUrl: String? = null

        @JsonField("liker")
        private var liker: SimpleUser? = null

        @JsonField("user")
        private var user: SimpleUser? = null

        @JsonField("target_content")
        private var targetContent: String? = null

        @JsonField("target_cover")
        private var targetCover: String? = null

        @JsonField("target_images")
        private var targetImages: List<String>? = null

        @JsonField("dynamic")
        private var dynamic: DynamicSnippet? = null

        @JsonField("post")
        private var post: DynamicSnippet? = null

        @JsonField("created_at")
        private var createdAt: Long = 0L

        @JsonField("create_time")
        private var createTime: Long = 0L

        @JsonField("liked_at")
        private var likedAt: Long = 0L

        fun getTargetId(): Long = targetId

        fun getTargetType(): Int = targetType

        /**
         * The precedence is the nested user, from_user, liker, then the flat from_nickname,
         * nickname and user_nickname. SimpleUser returns an empty string for missing names, which
         * the blank check skips, and the fixed default name ends the chain.
         */
        fun getNickname(): String = user?.getNickname()?.takeIf { it.isNotBlank() }
            ?: fromUser?.getNickname()?.takeIf { it.isNotBlank() }
            ?: liker?.getNickname()?.takeIf { it.isNotBlank() }
            ?: fromNickname?.takeIf { it.isNotBlank() }
            ?: nickname?.takeIf { it.isNotBlank() }
            ?: userNickname?.takeIf { it.isNotBlank() }
            ?: "用户"

        /**
         * Uses the same source order as getNickname but ends in null instead of a default when no
         * non-blank avatar exists.
         */
        fun getAvatar(): String? = user?.getAvatar()?.takeIf { it.isNotBlank() }
            ?: fromUser?.getAvatar()?.takeIf { it.isNotBlank() }
            ?: liker?.getAvatar()?.takeIf { it.isNotBlank() }
            ?: fromAvatar?.takeIf { it.isNotBlank() }
            ?: flatAvatar?.takeIf { it.isNotBlank() }
            ?: flatAvatarUrl?.takeIf { it.isNotBlank() }

        fun getTargetContent(): String = targetContent ?: ""

        fun getTargetCover(): String? = targetCover

        /**
         * Returns the first non-blank image, trimmed: [" ", " a "] gives "a". Returns null when
         * the list is missing or holds only blank entries.
         */
        fun getTargetImage(): String? = targetImages?.firstOrNull { !it.isNullOrBlank() }?.trim()?.takeIf { it.isNotEmpty() }

        /**
         * dynamic wins over post when both are present.
         */
        fun getDynamic(): DynamicSnippet? = dynamic ?: post

        /**
         * Returns the first positive value of created_at, create_time, time and liked_at, an order
         * that differs from DynamicItem.getCreateTime; returns 0 if none is positive.
         */
        fun getCreateTime(): Long = when {
            createdAt > 0L -> createdAt
            createTime > 0L -> createTime
            time > 0L -> time
            likedAt > 0L -> likedAt
            else -> 0L
        }
    }

    class DynamicSnippet {
        @JsonField("user")
        private var user: SimpleUser? = null
        @JsonField("nickname")
        private var nickname: String? = null
        @JsonField("content")
        private var content: String? = null
        @JsonField("text")
        private var text: String? = null
        @JsonField("images")
        private var images: List<String>? = null
        @JsonField("image_urls")
        private var imageUrls: List<String>? = null
        @JsonField("video_cover")
        private var videoCover: String? = null
        @JsonField("title")
        private var title: String? = null

        /**
         * Unlike the item getters, this ends in an empty string rather than a default name.
         */
        fun getNickname(): String = user?.getNickname()?.takeIf { it.isNotBlank() }
            ?: nickname?.takeIf { it.isNotBlank() }
            ?: ""

        /**
         * Blank content falls back to text, which may itself be blank; the result is empty only
         * when text is null.
         */
        fun getContent(): String = content?.takeIf { it.isNotBlank() } ?: text ?: ""

        /**
         * images is checked before image_urls and video_cover. Entries are returned untrimmed, and
         * null means none of the three had a non-blank value.
         */
        fun getImage(): String? = images?.firstOrNull { !it.isNullOrBlank() }
            ?: imageUrls?.firstOrNull { !it.isNullOrBlank() }
            ?: videoCover?.takeIf { it.isNotBlank() }

        fun getTitle(): String = title?.takeIf { it.isNotBlank() } ?: ""
    }

    class SimpleUser {
        @JsonField("nickname")
        private var nickname: String? = null
        @JsonField("name")
        private var name: String? = null

        @JsonField("avatar")
        private var avatar: String? = null

        @JsonField("avatar_url")
        private var avatarUrl: String? = null

        /**
         * Never returns null: a missing nickname and name give an empty string. Only null skips to
         * name, so an empty nickname hides a present name.
         */
        fun getNickname(): String = nickname ?: name ?: ""

        fun getAvatar(): String? = avatar ?: avatarUrl
    }
}
