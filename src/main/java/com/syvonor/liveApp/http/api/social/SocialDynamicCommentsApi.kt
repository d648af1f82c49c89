/*
 * Fetches one page of comments for the dynamic given at construction and builds that id into the
 * path. Paging state lives in the instance: resetPage and nextPage move through pages, and
 * useLargePageSize switches to 50 with no way back to 20 on the same object. Each CommentItem
 * merges its flat fields with an optional nested CommentUser, whose own getters first choose
 * between duplicate keys.
 */
package com.syvonor.liveApp.http.api.social

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName as JsonField

/**
 * 社交：动态评论列表（/social/dynamic/{id}/comments）
 * 路由：/social/dynamic/{id}/comments
 */
class SocialDynamicCommentsApi(private val dynamicId: Int) : HttpApi {

    private var page: Int = 1
    private var page_size: Int = 20

    fun resetPage() {
        page = 1
    }

    /**
     * Increments with no upper bound; nothing here compares the page with Bean.total.
     */
    fun nextPage() {
        page++
    }

    fun useLargePageSize() {
        page_size = 50
    }

    /**
     * Negative ids are clamped, so -3 builds social/dynamic/0/comments.
     */
    override fun getPath(): String = "social/dynamic/${dynamicId.coerceAtLeast(0)}/comments"

    class Bean {
        @JsonField("list")
        private val rawList: List<CommentItem>? = null
        val total: Int = 0

        val list: List<CommentItem>
            get() = rawList ?: emptyList()
    }

    class CommentItem {
        val id: Int = 0
        @JsonField("user_id")
        private val rawUserId: Int = 0
        @JsonField("created_at")
        private val createdAt: Long = 0L
        @JsonField("create_time")
        private val createTime: Long = 0L
        @JsonField("time")
        private val time: Long = 0L
        @JsonField("topic_id")
        private val topicId: Int = 0
        @JsonField("topic_name")
        private val topicName: String? = null
        @JsonField("content")
        private val rawContent: String? = null
        @JsonField("nickname")
        private val rawNickname: String? = null
        @JsonField("avatar_url")
        private val rawAvatarUrl: String? = null
        @JsonField("avatar")
        private val avatar: String? = null
        private val gender: Int = 0
        @JsonField("user_nickname")
        private val userNickname: String? = null
        @JsonField("user")
        private val user: CommentUser? = null

        /**
         * The nested user id wins only when positive; otherwise the flat user_id is returned, even
         * if it is 0.
         */
        val userId: Int
            get() = user?.id?.takeIf { it > 0 } ?: rawUserId

        /**
         * Skips blank strings as well as nulls. CommentUser.nickname gives "" when both of its
         * keys are missing, so such a user falls through to the flat keys and finally to "用户".
         */
        val nickname: String
            get() = user?.nickname?.takeIf { it.isNotBlank() }
                ?: rawNickname?.takeIf { it.isNotBlank() }
                ?: userNickname?.takeIf { it.isNotBlank() }
                ?: "用户"

        val avatarUrl: String?
            get() = user?.avatarUrl?.takeIf { it.isNotBlank() }
                ?: avatar?.takeIf { it.isNotBlank() }
                ?: rawAvatarUrl?.takeIf { it.isNotBlank() }

        /**
         * Takes the first positive value of created_at, create_time and time, or 0 if none is
         * positive.
         */
        val createdTime: Long
            get() = createdAt.takeIf { it > 0 } ?: createTime.takeIf { it > 0 } ?: time.takeIf { it > 0 } ?: 0L

        val content: String
            get() = rawContent ?: ""

        /** 性别，优先 user.gender */
        val userGender: Int
            get() = user?.gender?.takeIf { it != 0 } ?: gender

    }

    class CommentUser {
        @JsonField("id")
        private val rawId: Int = 0
        @JsonField("user_id")
        private val userId: Int = 0
        @JsonField("nickname")
        private val rawNickname: String? = null
        @JsonField("name")
        private val name: String? = null
        @JsonField("avatar_url")
        private val rawAvatarUrl: String? = null
        @JsonField("avatar")
        private val avatar: String? = null
        val gender: Int = 0

        /**
         * Prefers id, then user_id, each only when positive, and otherwise returns 0, which
         * CommentItem.userId passes over in favour of its flat user_id.
         */
        val id: Int
            get() = rawId.takeIf { it > 0 } ?: userId.takeIf { it > 0 } ?: 0

        val nickname: String
            get() = rawNickname ?: name ?: ""

        val avatarUrl: String?
            get() = avatar ?: rawAvatarUrl
    }
}
