/*
 * Maps the social/received/comments reply, where the same datum can arrive under several JSON keys
 * or inside nested user objects. Item keeps every variant in a private field, and its public
 * getters pick the first usable one in a fixed order. This gives callers a name, text and time
 * whatever shape the server sent. Paging holds a page set by the caller and a page size that can
 * only be restored to 20.
 */
package com.syvonor.liveApp.http.api.social

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName as JsonField

/**
 * 社交：收到评论列表
 * 路由：/social/received/comments
 */
class SocialCommentsReceivedApi : HttpApi {

    private var page: Int = 1
    private var page_size: Int = 20

    fun setPage(page: Int) {
        this.page = page
    }

    fun resetPageSize() {
        page_size = 20
    }

    override fun getPath(): String = "social/received/comments"

    class Bean {
        @JsonField("list")
        private val rawList: List<Item>? = null
        private val total: Int = 0

        val list: List<Item>
            get() = rawList ?: emptyList()
    }

    class Item {
        @JsonField("id")
        private val id: Long = 0L
        @JsonField("target_id")
        val targetId: Long = 0L
        @JsonField("time")
        private val time: Long = 0L
        @JsonField("create_time")
        private val rawCreateTime: Long = 0L
        @JsonField("created_at")
        private val createdAt: Long = 0L
        @JsonField("avatar")
        private val avatar: String? = null
        @JsonField("avatar_url")
        private val rawAvatarUrl: String? = null
        @JsonField("nickname")
        private val nickname: String? = null
        @JsonField("from_user_id")
        private val fromUserId: Long = 0L
        @JsonField("from_nickname")
        private val fromNickname: String? = null
        @JsonField("from_avatar")
        private val fromAvatar: String? = null
        @JsonField("user_nickname")
        private val userNickname: String? = null
        /** 评论/回复正文 */
        @JsonField("content")
        private val rawContent: String? = null
        @JsonField("comment")
        private val comment: String? = null
        @JsonField("text")
        private val text: String? = null
        @JsonField("reply_content")
        private val replyContent: String? = null
        @JsonField("comment_content")
        private val commentContent: String? = null
        @JsonField("target_content")
        private val rawTargetContent: String? = null
        @JsonField("target_type")
        val targetType: Int = 0
        @JsonField("target_images")
        private val targetImages: List<String>? = null
        @JsonField("target_cover")
        val targetCover: String? = null
        @JsonField("user")
        private val user: SocialLikesReceivedApi.SimpleUser? = null
        @JsonField("from_user")
        private val fromUser: SocialLikesReceivedApi.SimpleUser? = null
        @JsonField("comment_user")
        private val commentUser: SocialLikesReceivedApi.SimpleUser? = null
        @JsonField("dynamic")
        private val dynamic: SocialLikesReceivedApi.DynamicSnippet? = null
        @JsonField("post")
        private val post: SocialLikesReceivedApi.DynamicSnippet? = null

        val dynamicSnippet: SocialLikesReceivedApi.DynamicSnippet?
            get() = dynamic ?: post

        /**
         * Tries the nested user, from_user and comment_user nicknames first, then the flat
         * from_nickname, nickname and user_nickname keys, skipping null and blank values. If every
         * source fails, it falls back to the fixed label "用户".
         */
        val displayName: String
            get() = user?.getNickname()?.takeIf { it.isNotBlank() }
                ?: fromUser?.getNickname()?.takeIf { it.isNotBlank() }
                ?: commentUser?.getNickname()?.takeIf { it.isNotBlank() }
                ?: fromNickname?.takeIf { it.isNotBlank() }
                ?: nickname?.takeIf { it.isNotBlank() }
                ?: userNickname?.takeIf { it.isNotBlank() }
                ?: "用户"

        /**
         * Uses the same order as displayName but for avatars, ending with avatar and then
         * avatar_url. Unlike displayName it has no default, so it returns null when every source
         * is null or blank.
         */
        val avatarUrl: String?
            get() = user?.getAvatar()?.takeIf { it.isNotBlank() }
                ?: fromUser?.getAvatar()?.takeIf { it.isNotBlank() }
                ?: commentUser?.getAvatar()?.takeIf { it.isNotBlank() }
                ?: fromAvatar?.takeIf { it.isNotBlank() }
                ?: avatar?.takeIf { it.isNotBlank() }
                ?: rawAvatarUrl?.takeIf { it.isNotBlank() }

        /**
         * Takes comment_content first, then content, comment, text and reply_content, ignoring
         * blank strings. When none has text it yields an empty string rather than null.
         */
        val content: String
            get() = commentContent?.takeIf { it.isNotBlank() }
                ?: rawContent?.takeIf { it.isNotBlank() }
                ?: comment?.takeIf { it.isNotBlank() }
                ?: text?.takeIf { it.isNotBlank() }
                ?: replyContent?.takeIf { it.isNotBlank() }
                ?: ""

        /**
         * Unlike content, a blank target_content is returned as is; only null becomes empty.
         */
        val targetContent: String
            get() = rawTargetContent ?: ""

        /**
         * Picks the first non-blank image URL and trims it. For example, [" ", " a.jpg "] gives
         * "a.jpg", while a null, empty or all-blank list gives null.
         */
        val firstTargetImage: String?
            get() = targetImages?.firstOrNull { !it.isNullOrBlank() }?.trim()?.takeIf { it.isNotEmpty() }

        /**
         * Uses created_at, then create_time, then time, taking the first positive value. For
         * example, 0, 1700 and 1600 give 1700, and all zero or negative values give 0.
         */
        val createTime: Long
            get() = createdAt.takeIf { it > 0 } ?: rawCreateTime.takeIf { it > 0 } ?: time.takeIf { it > 0 } ?: 0L
    }
}
