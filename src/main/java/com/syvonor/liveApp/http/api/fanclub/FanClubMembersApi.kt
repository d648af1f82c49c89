/*
 * Fetches one anchor's member list page by page from fanclub/members. The caller sets anchor_id,
 * page and page_size, and the setters clamp values below 1 up to 1. The reply's items and total
 * parse into Bean, and its getters turn null lists, names and blank avatars into empty or null
 * results.
 */
package com.syvonor.liveApp.http.api.fanclub

import app.net.http.HttpApi

import com.google.gson.annotations.SerializedName as JsonField

/**
 * 拉会员列表. 分页.
 */
class FanClubMembersApi : HttpApi {

    private var anchor_id: Long = 0L
    /**
     * Paging starts at 1, with 20 entries per page until the setters change it.
     */
    private var page: Int = 1
    private var page_size: Int = 20

    fun setAnchorId(anchor_id: Long) {
        this.anchor_id = anchor_id
    }

    fun setPage(page: Int) {
        // Clamps with no upper bound: 0 and -3 both become 1, and 7 stays 7.
        this.page = if (page < 1) 1 else page
    }

    fun setPageSize(page_size: Int) {
        // Same rule as setPage: 0 becomes 1, and large sizes pass through unchanged.
        this.page_size = if (page_size < 1) 1 else page_size
    }

    override fun getPath(): String = "fanclub/members"

    class Bean {

        private var items: List<Item>? = null
        private var total: Long = 0L

        /**
         * A missing or null items array yields an empty list, so callers can iterate without a
         * null check.
         */
        fun getItems(): List<Item> = items ?: emptyList()
        fun getTotal(): Long = total

        class Item {

            @JsonField("user_id") private var userId: Long = 0L
            private var nickname: String? = null
            private var avatar: String? = null
            private var intimacy: Long = 0L
            private var level: Int = 0
            @JsonField("total_intimacy") private var totalIntimacy: Long = 0L
            @JsonField("is_active") private var isActive: Boolean = false
            @JsonField("joined_at") private var joinedAt: Long = 0L

            /**
             * Blank avatars become null: "  " gives null and " a.png " gives "a.png", so a null
             * check alone tells a caller whether there is an image.
             */
            fun getAvatar(): String? = avatar?.trim()?.takeIf { it.isNotEmpty() }
            fun getIntimacy(): Long = intimacy
            fun getLevel(): Int = level
            fun getNickname(): String = nickname?.trim() ?: ""

        }
    }

}
