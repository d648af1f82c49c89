/*
 * Requests one page of a room's online board and maps the reply. The setters clamp each query
 * value into a fixed range, and the room id goes into the path rather than a field check. Several
 * getters turn missing values into empty lists, empty strings or 0 instead of null.
 */
package com.syvonor.liveApp.http.api.live

import com.google.gson.annotations.SerializedName as JsonField
import app.net.http.HttpApi

class LiveRoomOnlineApi : HttpApi {

    private var room_id: Long = 0
        private var page: Int = 1
    private var page_size: Int = 20
    private var board_type: Int = 0

    fun setBoardType(boardType: Int) {
        // Out-of-range board types snap to the nearest end, so 7 becomes 3 and -1 becomes 0.
        board_type = boardType.coerceIn(0, 3)
    }

    fun setPage(page: Int) {
        this.page = if (page < 1) 1 else page
    }

    fun setPageSize(size: Int) {
        // Clamped to 1..50, so 100 becomes 50 and 0 becomes 1.
        page_size = size.coerceIn(1, 50)
    }

    override fun getPath(): String
        {
            // A zero or negative room id is placed in the path as 0.
            val roomId = if (room_id <= 0) 0L else room_id
            return "live/room/$roomId/online"
        }

    fun setRoomId(roomId: Long) {
        room_id = roomId
    }

    class Bean {
        private var list: List<OnlineUserItem>? = null
        private var total: Int = 0
        @JsonField("total_count") private var totalCount: Int = 0
        @JsonField("page_size") private val pageSize: Int = 20
        private val page: Int = 1
        @JsonField("my_info") private var myInfo: MyInfo? = null

        /**
         * Returns a new empty ArrayList when the list key is absent.
         */
        fun getList(): List<OnlineUserItem> = list ?: ArrayList()

        /**
         * Prefers total over total_count, so total 0 with total_count 42 gives 42.
         */
        fun getTotalCount(): Int = when {
            total > 0 -> total
            totalCount > 0 -> totalCount
            else -> 0
        }

        fun getMyInfo(): MyInfo? = myInfo
    }

    class MyInfo {
        @JsonField("user_id") private var userId: Long = 0
        private var nickname: String? = null
        private var avatar: String? = null
        private var rank: Int = 0
        @JsonField("contribute_value") private var contributeValue: Long = 0
        private var level: Int = 0
        @JsonField("level_thumb") private var levelThumb: String? = null

        /**
         * A null value becomes an empty string, and surrounding whitespace is trimmed.
         */
        fun getNickname(): String = nickname?.trim().orEmpty()

        fun getAvatar(): String = avatar?.trim().orEmpty()

        fun getRank(): Int = rank

        fun getContributeValue(): Long = contributeValue

        fun getLevel(): Int = level

        fun getLevelThumb(): String = levelThumb?.trim().orEmpty()
    }

    class OnlineUserItem {
        private var id: Long = 0
        @JsonField("user_id") private var userId: Long = 0
        private var nickname: String? = null
        private var avatar: String? = null
        private var rank: Int = 0
        @JsonField("contribute_value") private var contributeValue: Long = 0
        private var vip_level: Int = 0
        private var level: Int = 0
        @JsonField("level_thumb") private var levelThumb: String? = null
        private var enter_time: Int = 0

        /**
         * Unlike the mute list, id takes precedence over user_id here, and only positive values
         * count.
         */
        fun getUserId(): Long = when {
            id > 0 -> id
            userId > 0 -> userId
            else -> 0
        }

        fun getNickname(): String? = nickname

        fun getAvatar(): String? = avatar

        fun getRank(): Int = rank

        /**
         * Returns the same rank field as getRank.
         */
        fun getSortRank(): Int = rank

        fun getContributeValue(): Long = contributeValue

        fun getLevelThumb(): String = levelThumb?.trim().orEmpty()
    }
}
