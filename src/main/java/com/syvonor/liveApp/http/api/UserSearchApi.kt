/*
 * Describes a paged user search on the "user/search" path, holding a keyword, a page number and a
 * page size, plus Gson-mapped Item and Bean types for the returned users and their total. The page
 * and size setters clamp their input into valid ranges. Item accessors normalise text, trimming
 * the nickname to a non-null string, and Bean turns a missing list into an empty one.
 */
package com.syvonor.liveApp.http.api

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName as JsonField

class UserSearchApi : HttpApi {
    private var keyword: String? = null
    private var page = 1

    @JsonField("page_size")
    private var pageSize = 20

    fun setKeyword(keyword: String?) {
        this.keyword = keyword
    }

    fun setPage(page: Int) {
        // Any value below 1, such as 0 or -3, becomes page 1.
        this.page = if (page < 1) 1 else page
    }

    fun setPageSize(pageSize: Int) {
        // coerceIn keeps the size within 1..100, so 0 becomes 1 and 500 becomes 100.
        this.pageSize = pageSize.coerceIn(1, 100)
    }

    override fun getPath(): String = "user/search"

    class Item {
        @JsonField("id")
        private var userId: Long = 0
        private var avatar: String? = null
        private var nickname: String? = null
        private var gender = 0

        @JsonField("is_live")
        private var isLive = false

        @JsonField("room_id")
        private var roomId: Long = 0

        private var level = 0

        @JsonField("vip_level")
        private var vipLevel = 0

        @JsonField("is_followed")
        private var isFollowed = false

        @JsonField("room_title")
        private var roomTitle: String? = null

        @JsonField("room_cover")
        private var roomCover: String? = null

        @JsonField("viewer_count")
        private var viewerCount: Long = 0

        fun getUserId(): Long = userId
        fun getRoomId(): Long = roomId
        fun getNickname(): String = nickname?.trim() ?: ""
        /**
         * An avatar of only spaces trims to empty and comes back as null, so callers see null for
         * both missing and blank avatars.
         */
        fun getAvatar(): String? = avatar?.trim()?.takeIf { it.isNotEmpty() }
        fun isLive(): Boolean = isLive
        fun isFollowed(): Boolean = isFollowed
    }

    class Bean {
        @JsonField("list")
        private var list: List<Item>? = null
        private var total = 0
        private val page = 1

        @JsonField("page_size")
        private val pageSize = 20

        fun getList(): List<Item> = list ?: ArrayList()
        fun getTotal(): Int = total
    }
}
