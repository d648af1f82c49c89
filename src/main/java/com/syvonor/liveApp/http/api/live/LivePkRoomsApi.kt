/*
 * Describes a paged request to live/pk/rooms for one room, with Bean, Pagination and PkRoomItem
 * modelling the reply that Gson fills in. Bean hands out the list of PkRoomItem entries. Each
 * entry exposes trimmed, never-null text and a follow flag that callers can set locally.
 */
package com.syvonor.liveApp.http.api.live

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName as JsonField

class LivePkRoomsApi : HttpApi {

    override fun getPath(): String = "live/pk/rooms"

    private var room_id: Long = 0L
    fun setRoomId(roomId: Long) {
        room_id = roomId
    }

    /**
     * Starts at 1. resetPage returns it to 1, and nothing here moves it to another page.
     */
    private var page: Int = 1
    fun resetPage() {
        page = 1
    }

    @JsonField("page_size")
    private var page_size: Int = 20
    fun setPageSize(pageSize: Int) {
        // Clamps the value into 1..100: 0 becomes 1, 250 becomes 100, and 30 stays 30. The default
        // before any call is 20.
        page_size = pageSize.coerceIn(1, 100)
    }

    class Bean {

        @JsonField("list")
        private var list: List<PkRoomItem>? = null
        /**
         * Returns a new empty list when the reply had no list key, so callers need no null check.
         */
        fun getList(): List<PkRoomItem> = list ?: arrayListOf()

        private var pagination: Pagination? = null

    }

    class Pagination {

        private var total: Int = 0

        private val page: Int = 1

        @JsonField("page_size")
        private val pageSize: Int = 20

    }

    class PkRoomItem {

        @JsonField("room_id")
        private var roomId: Long = 0L
        fun getRoomId(): Long = roomId

        private var title: String? = null
        /**
         * Null or whitespace-only titles come back as an empty string, and surrounding spaces are
         * removed; cover, anchor nickname and avatar follow the same rule.
         */
        fun getTitle(): String = title?.trim().orEmpty()

        private var cover: String? = null
        fun getCover(): String = cover?.trim().orEmpty()

        @JsonField("anchor_id")
        private var anchorId: Long = 0L
        fun getAnchorId(): Long = anchorId

        @JsonField("anchor_nickname")
        private var anchorNickname: String? = null
        fun getAnchorNickname(): String = anchorNickname?.trim().orEmpty()

        @JsonField("anchor_avatar")
        private var anchorAvatar: String? = null
        fun getAnchorAvatar(): String = anchorAvatar?.trim().orEmpty()

        @JsonField("viewer_count")
        private var viewerCount: Long = 0L

        private var is_followed: Boolean = false
        fun isFollowed(): Boolean = is_followed

        /**
         * Sets the flag on this parsed item only; nothing here sends a request.
         */
        fun markFollowed() {
            is_followed = true
        }

    }

}
