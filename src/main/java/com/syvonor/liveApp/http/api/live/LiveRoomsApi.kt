/*
 * Builds the paged room list request to live/rooms and maps its response. Callers set the private
 * query fields through the setters before sending; the defaults are status 1, page 1 and page size
 * 20. The response Bean exposes a never-null list of RoomItem. Each RoomItem turns blank text into
 * an empty string or null, picks an id and a cover from alternative keys, and takes popularity as
 * the larger of two counters.
 */
package com.syvonor.liveApp.http.api.live

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName as JsonField

/**
 * 直播间列表
 */
class LiveRoomsApi : HttpApi {

    private var category_id: Long = 0
    private var exclude_room_id: Long = 0
    private var recommend: Int = 0
    private var status: Int = 1
    private var page: Int = 1
    private var page_size: Int = 20

    override fun getPath(): String = "live/rooms"

    fun setCategoryId(id: Long) {
        category_id = id
    }

    /**
     * One-way switch: nothing in this class sets recommend back to 0.
     */
    fun enableRecommend() {
        recommend = 1
    }

    fun setExcludeRoomId(id: Long) {
        exclude_room_id = id
    }

    fun resetStatus() {
        status = 1
    }

    fun resetPageSize() {
        // Always sets 20. coerceIn keeps the value inside 1..100.
        page_size = 20.coerceIn(1, 100)
    }

    fun setPage(p: Int) {
        // Pages start at 1, so 0 or negative input, for example -3, becomes 1.
        page = p.coerceAtLeast(1)
    }

    class Bean {
        @JsonField("list")
        private var listRaw: List<RoomItem>? = null
        val list: List<RoomItem>
            get() = listRaw ?: emptyList()

        var total: Int = 0
        private val page: Int = 1
        @JsonField("page_size")
        val pageSize: Int = 20
    }

    class RoomItem {
        @JsonField("category_id")
        private var categoryId: Long = 0

        private var id: Long = 0

        @JsonField("room_id")
        private var roomId: Long = 0

        @JsonField("room_type")
        private var roomType: Int = 0

        @JsonField("anchor_id")
        var anchorId: Long = 0

        @JsonField("title")
        private var titleRaw: String? = null
        val title: String
            get() = titleRaw?.trim().orEmpty()

        @JsonField("anchor_nickname")
        private var anchorNicknameRaw: String? = null
        val anchorNickname: String
            get() = anchorNicknameRaw?.trim().orEmpty()

        @JsonField("anchor_avatar")
        private var anchorAvatarRaw: String? = null
        /**
         * A blank or missing avatar gives null, not the empty string that title and anchorNickname
         * return.
         */
        val anchorAvatar: String?
            get() = anchorAvatarRaw?.trim()?.takeIf { it.isNotEmpty() }

        @JsonField("anchor_level_icon")
        private var anchorLevelIconRaw: String? = null
        val anchorLevelIcon: String?
            get() = anchorLevelIconRaw?.trim()?.takeIf { it.isNotEmpty() }

        @JsonField("guild_name")
        private var guildNameRaw: String? = null
        val guildName: String
            get() = guildNameRaw?.trim().orEmpty()

        @JsonField("hot_score")
        private var hotScore: Long = 0

        @JsonField("viewer_count")
        private var viewerCount: Long = 0

        @JsonField("cover")
        private var coverRaw: String? = null
        /**
         * Falls back to cover_url when cover is missing or blank. Both are trimmed, and the result
         * is null when neither has text.
         */
        val cover: String?
            get() = coverRaw?.trim()?.takeIf { it.isNotEmpty() }
                ?: coverUrlCompat?.trim()?.takeIf { it.isNotEmpty() }

        @JsonField("cover_url")
        private var coverUrlCompat: String? = null

        @JsonField("pull_url")
        private var pullUrlRaw: String? = null
        val pullUrl: String?
            get() = pullUrlRaw?.trim()?.takeIf { it.isNotEmpty() }

        @JsonField("push_url")
        private var pushUrl: String? = null

        private var status: Int = 0

        @JsonField("start_time")
        private var startTime: Long = 0

        /**
         * Prefers id, then room_id. With id 0 and room_id 88 the result is 88; it is 0 when both
         * are 0.
         */
        fun getEffectiveId(): Long {
            if (id != 0L) return id
            if (roomId != 0L) return roomId
            return 0
        }

        /**
         * The larger of viewer_count and hot_score: 120 viewers and a hot score of 900 give 900.
         */
        val popularity: Long
            get() = maxOf(viewerCount, hotScore)
    }
}
