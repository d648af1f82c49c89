/*
 * Describes a paged membership/members request for one anchor and the Gson model of one page, a
 * total plus a list of member entries. The setters store anchor, page and page size exactly as
 * given, replacing the defaults of page 1 and size 20. Item getters normalise text fields so
 * callers need not handle padding.
 */
package com.syvonor.liveApp.http.api.membership

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName as JsonField

class MembershipMembersApi : HttpApi {
    override fun getPath(): String = "membership/members"

    private var anchor_id = 0L
    private var page = 1
    private var page_size = 20

    fun setAnchorId(anchorId: Long) {
        anchor_id = anchorId
    }

    fun setPage(p: Int) {
        page = p
    }

    fun setPageSize(size: Int) {
        page_size = size
    }

    class Bean {
        private var total: Long = 0
        private val page: Int = 1
        @JsonField("page_size")
        private val pageSize: Int = 20
        private var list: List<Item>? = null

        /**
         * Gives an empty list rather than null when the list key is absent or null.
         */
        fun getList(): List<Item> = list ?: emptyList()
        fun getTotal(): Long = total

        class Item {
            @JsonField("user_id")
            private var userId: Long = 0
            private var nickname: String? = null
            private var avatar: String? = null
            private var tier: Int = 0
            private var status: Int = 0
            @JsonField("total_months")
            private var totalMonths: Int = 0            // ✅ 后端 total_months
            @JsonField("start_at")
            private var startAt: Long = 0L
            @JsonField("expire_at")
            private var expireAt: Long = 0L
            @JsonField("auto_renew")
            private var autoRenew: Boolean = false
            @JsonField("membership_id")
            private var membershipId: Long = 0

            /**
             * Trims the nickname and turns null into an empty string.
             */
            fun getNickname(): String = nickname?.trim().orEmpty()

            /**
             * Unlike getNickname, returns null rather than an empty string when the avatar is
             * missing or only whitespace.
             */
            fun getAvatar(): String? = avatar?.trim()?.takeIf { it.isNotEmpty() }

            fun getTier(): Int = tier

            fun getUserId(): Long = userId

            fun getExpireAt(): Long = expireAt
        }
    }
}
