/*
 * Declares the room gift records endpoint gift/records, paged by page and page_size, and the
 * RecordItem rows of its reply. Each RecordItem can read a value under two keys. Its getters
 * choose per value, so rows in either key style give the same output.
 */
package com.syvonor.liveApp.http.api.gift

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName
import app.math.coerceIn

/**
 * 房间礼物记录接口。
 *
 * 顶层字段：list[] + page + page_size + total。
 */
class GiftRecordsApi : HttpApi {

    override fun getPath(): String = "gift/records"

    /**
     * No setter changes anchor_id, so it stays 0; only room_id is settable.
     */
    private var anchor_id: Long = 0

    private var room_id: Long = 0

    private var page: Int = 1

    private var page_size: Int = 20

    fun setRoomId(roomId: Long) {
        room_id = roomId
    }

    fun setPageSize() {
        // Takes no argument, so every call sets the same value: 50 passed through coerceIn with
        // bounds 1 and 100.
        page_size = 50.coerceIn(1, 100)
    }

    fun resetPage() { page = 1 }

    class Bean {
        private var list: List<RecordItem>? = null
        private var total: Int = 0
        private var page: Int = 0
        @SerializedName("page_size") private var pageSize: Int = 0
        /**
         * A missing list gives a new empty ArrayList rather than null.
         */
        fun getList(): List<RecordItem> = list ?: ArrayList()
    }

    /**
     * 主字段 `user_name` / `user_avatar` / `gift_name` / `gift_icon` / `gift_count` / `created_at`，
     * 主字段为空时依次回退到 `nickname` / `avatar` / `gift` / `gift_image` / `count`。
     */
    class RecordItem {
        /**
         * Gson fills this from either user_name or user_nickname.
         */
        @SerializedName(value = "user_name", alternate = ["user_nickname"]) private var userName: String? = null
        @SerializedName("user_avatar") private var userAvatar: String? = null
        @SerializedName("gift_name") private var giftName: String? = null
        @SerializedName("gift_icon") private var giftIcon: String? = null
        @SerializedName("gift_count") private var giftCount: Int = 0
        @SerializedName("created_at") var createdAt: Long = 0
        private var count: Int = 0
        private var gift: String? = null
        @SerializedName("gift_image") private var giftImage: String? = null
        private var nickname: String? = null
        /**
         * Example: gift_count 0 and count 3 give 3. When both are 0 or negative the result is 1,
         * so a row shows at least one gift.
         */
        fun getGiftCount(): Int = when {
            giftCount > 0 -> giftCount
            count > 0 -> count
            else -> 1
        }
        /**
         * Each value is trimmed before the emptiness test, so a whitespace-only primary value also
         * falls through to the next key.
         */
        fun getGiftIcon(): String? = giftIcon?.trim()?.takeIf { it.isNotEmpty() }
            ?: giftImage?.trim()?.takeIf { it.isNotEmpty() }
        fun getGiftName(): String = giftName?.trim()?.takeIf { it.isNotEmpty() }
            ?: gift?.trim().orEmpty()
        fun getUserName(): String = userName?.trim()?.takeIf { it.isNotEmpty() }
            ?: nickname?.trim().orEmpty()
        fun getUserAvatar(): String? = userAvatar?.trim()?.takeIf { it.isNotEmpty() }
            ?: avatar?.trim()?.takeIf { it.isNotEmpty() }
        private var avatar: String? = null
    }
}
