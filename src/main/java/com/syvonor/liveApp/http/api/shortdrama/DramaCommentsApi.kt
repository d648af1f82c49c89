/*
 * Describes the drama/comments list query and the Gson-mapped shape of its reply. A caller picks
 * one filter, by drama or by episode, and can change the page and page size. The reply Bean yields
 * a list of CommentItem. Each item's getters replace missing text with fixed defaults, so display
 * code needs no null checks for content or nickname.
 */
package com.syvonor.liveApp.http.api.shortdrama

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName as JsonField

/**
 * 短剧/分集评论列表查询：drama/comments。
 */
class DramaCommentsApi : HttpApi {

    private var drama_id: Long = 0
    private var episode_id: Long = 0

    /**
     * Paging starts at page 1 with 20 items unless the setters change it; the setters store values
     * as given, with no range check.
     */
    private var page: Int = 1
    private var page_size: Int = 20

    /**
     * The two filters exclude each other: each one zeroes the other id, so only the last filter
     * call counts.
     */
    fun filterByDrama(id: Long) {
        drama_id = id
        episode_id = 0
    }

    fun filterByEpisode(id: Long) {
        episode_id = id
        drama_id = 0
    }

    fun setPage(value: Int) {
        page = value
    }

    fun setPageSize(value: Int) {
        page_size = value
    }

    override fun getPath(): String = "drama/comments"

    class Bean {
        @JsonField("list")
        private var rawList: List<CommentItem>? = null

        /**
         * A missing or null list key reads as an empty list.
         */
        val list: List<CommentItem>
            get() = rawList ?: emptyList()

        var total: Int = 0
            private set
    }

    class CommentItem {
        var id: Long = 0
            private set

        @JsonField("drama_id")
        private var dramaId: Long = 0

        @JsonField("episode_id")
        private var episodeId: Long = 0

        @JsonField("user_id")
        var userId: Long = 0
            private set

        @JsonField("nickname")
        private var rawNickname: String? = null

        @JsonField("avatar")
        private var rawAvatar: String? = null

        @JsonField("content")
        private var rawContent: String? = null

        @JsonField("is_pinned")
        private var isPinned: Boolean = false

        @JsonField("like_count")
        private var likeCount: Int = 0

        @JsonField("created_at")
        var createdAt: Long = 0
            private set

        val content: String
            get() = rawContent ?: ""

        /**
         * A null, empty or whitespace-only nickname shows as 用户; otherwise the nickname is
         * trimmed, so " abc " gives "abc".
         */
        val nickname: String
            get() = rawNickname?.trim()?.takeIf { it.isNotEmpty() } ?: "用户"

        /**
         * Unlike content and nickname, a blank avatar comes back as null rather than as a string.
         */
        val avatar: String?
            get() = rawAvatar?.trim()?.takeIf { it.isNotEmpty() }
    }
}
