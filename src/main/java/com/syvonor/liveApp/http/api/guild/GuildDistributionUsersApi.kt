/*
 * Describes a paged request to "guild/distribution/users" and the user rows it lists. Page is
 * stored as given, and page size can only be reset to 20. Each Item merges duplicate fields into
 * one avatar, earnings figure, invite time, display name and user id. For each, it takes the first
 * usable value in a fixed order.
 */
package com.syvonor.liveApp.http.api.guild

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName as JsonField

class GuildDistributionUsersApi : HttpApi {

    private var page = 1
    private var page_size: Int = 20

    fun setPage(page: Int) {
        this.page = page
    }

    fun resetPageSize() {
        page_size = 20
    }

    override fun getPath(): String = "guild/distribution/users"

    class Bean {

        @JsonField("list")
        private val list: List<Item>? = null

        private val total = 0

        fun getList(): List<Item> = list ?: emptyList()

        fun getTotal(): Int = total
    }

    class Item {

        @JsonField("avatar")
        private var avatar: String? = null

        @JsonField("avatar_url")
        private var avatarUrl: String? = null

        @JsonField("created_at")
        private var createdAt: Long = 0L

        @JsonField("invited_at")
        private var invitedAt: Long = 0L

        @JsonField("nickname")
        private var nickname: String? = null

        @JsonField("name")
        private var name: String? = null

        @JsonField("total_commission")
        private var totalCommission: Long = 0L

        @JsonField("commission")
        private var commission: Long = 0L

        @JsonField("income")
        private var income: Long = 0L

        private var id: Long = 0L

        @JsonField("user_id")
        private var userId: Long = 0L

        fun getAvatar(): String? = avatar?.takeIf { it.isNotBlank() }
            ?: avatarUrl?.takeIf { it.isNotBlank() }

        /**
         * Checks commission, then income, then total_commission, and takes the first positive one;
         * with commission 0, income 120 and total_commission 300, the result is 120.
         */
        fun getEarnings(): Long = when {
            commission > 0L -> commission
            income > 0L -> income
            totalCommission > 0L -> totalCommission
            else -> 0L
        }

        fun getInvitedTime(): Long = when {
            invitedAt > 0L -> invitedAt
            createdAt > 0L -> createdAt
            else -> 0L
        }

        /**
         * The elvis binds after the orEmpty chain: a non-blank nickname is returned untrimmed,
         * otherwise a non-blank name, otherwise the placeholder "用户".
         */
        fun getDisplayName(): String =
            nickname?.takeIf { it.isNotBlank() }
                ?: name?.takeIf { it.isNotBlank() }.orEmpty().ifBlank { "用户" }

        fun getResolvedUserId(): Long = when {
            userId > 0L -> userId
            id > 0L -> id
            else -> 0L
        }
    }
}
