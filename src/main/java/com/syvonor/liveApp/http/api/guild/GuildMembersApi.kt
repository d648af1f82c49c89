/*
 * Describes the GET endpoint that lists a guild's members, with the guild id in the path and
 * paging and a role filter held as request fields. Setters keep page and page size at 1 or above.
 * resetRole puts the filter back to ROLE_ALL, which is also the field's starting value. Each
 * response row picks a display name and an avatar from several optional keys.
 */
package com.syvonor.liveApp.http.api.guild

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import com.google.gson.annotations.SerializedName as JsonField
import app.net.request.ApiConstants

class GuildMembersApi(private val guildId: Long) : HttpApi, HttpMethodProvider {

    private var page: Int = 1
    private var page_size: Int = 20
    private var role: Int = -1

    override fun getPath(): String {
        // A negative guild id is sent as 0, so -3 becomes "guild/0/members".
        val id = if (guildId < 0L) 0L else guildId
        return "guild/$id/members"
    }

    override fun getMethod(): HttpMethod {
        return ApiConstants.GET
    }

    fun setPage(page: Int) {
        // Values below 1 clamp to 1, so setPage(0) and setPage(-4) both store 1.
        this.page = if (page < 1) 1 else page
    }

    fun setPageSize(pageSize: Int) {
        this.page_size = if (pageSize < 1) 1 else pageSize
    }

    fun resetRole() {
        this.role = ROLE_ALL
    }

    class Bean {
        @JsonField("list")
        private var listRaw: List<MemberRow>? = null

        @JsonField("items")
        private var items: List<MemberRow>? = null

        private var total: Int = 0
        private var page: Int = 0
        private var page_size: Int = 0

        fun getList(): List<MemberRow> {
            // Prefers "list", then "items", and returns a new empty list when both are missing.
            return listRaw ?: items ?: ArrayList()
        }

        fun getTotal(): Int {
            return total
        }
    }

    class MemberRow {
        @JsonField("user_id")
        var userId: Long = 0
            private set

        @JsonField("guild_id")
        private var guildId: Long = 0

        private var id: Long = 0
        private var name: String? = null
        private var nickname: String? = null
        private var avatar: String? = null

        @JsonField("avatar_url")
        private var avatarUrlRaw: String? = null

        var gender: Int = 0
            private set
        private var role: Int = 0
        private var contribution: Long = 0

        @JsonField("commission_rate")
        private var commissionRate: Int = 0

        @JsonField("joined_at")
        private var joinedAt: Long = 0

        @JsonField("fans_count")
        var fansCount: Int = 0
            private set

        fun getDisplayName(): String {
            // Checks nickname first, then name, each trimmed. If both are blank the fixed text
            // "用户" is returned, so the result is never empty.
            var value = nickname?.trim().orEmpty()
            if (value.isEmpty()) {
                value = name?.trim().orEmpty()
            }
            return if (value.isEmpty()) "用户" else value
        }

        fun getAvatarUrl(): String? {
            // Checks "avatar" before "avatar_url" and skips whitespace-only values. Null means
            // neither key had a usable URL.
            val a = avatar?.trim().orEmpty()
            if (a.isNotEmpty()) {
                return a
            }
            val b = avatarUrlRaw?.trim().orEmpty()
            if (b.isNotEmpty()) {
                return b
            }
            return null
        }
    }

    companion object {
        const val ROLE_ALL = -1
        const val ROLE_MEMBER = 0
        const val ROLE_ADMIN = 1
        const val ROLE_OWNER = 2
    }
}
