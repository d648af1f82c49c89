/*
 * Describes a paged request to "guild/contract/terminate/list" for one guild, and the rows it
 * lists. Each setter clamps its input: negative guild ids become 0, and page numbers or sizes
 * below 1 become 1. Bean wraps the row list and a total. Each LeaveApplicationRow chooses among
 * duplicate fields to give one avatar and one display name.
 */
package com.syvonor.liveApp.http.api.guild

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName as JsonField

class GuildContractTerminateListApi : HttpApi {

    private var guild_id: Long = 0L
    private var page: Int = 1
    private var page_size: Int = 20

    fun setGuildId(guildId: Long) {
        guild_id = if (guildId < 0L) 0L else guildId
    }

    fun setPage(pageNumber: Int) {
        page = if (pageNumber < 1) 1 else pageNumber
    }

    fun setPageSize(pageSize: Int) {
        page_size = if (pageSize < 1) 1 else pageSize
    }

    override fun getPath(): String = "guild/contract/terminate/list"

    class Bean {
        @JsonField("list")
        private val list: List<LeaveApplicationRow>? = null

        private val total = 0
        private val page = 0

        @JsonField("page_size")
        private val pageSize = 0

        /**
         * A missing list becomes a new empty ArrayList.
         */
        fun getList(): List<LeaveApplicationRow> = list ?: ArrayList()

        fun getTotal(): Int = total
    }

    class LeaveApplicationRow {

        private var avatar: String? = null

        @JsonField("avatar_url")
        private val avatarUrl: String? = null

        private var id: Long = 0L
        private val name: String? = null

        private val nickname: String? = null

        /**
         * Prefers avatar over avatar_url; a field that is null or empty after trimming is skipped,
         * and null comes back when neither has text.
         */
        fun getAvatar(): String? = avatar?.trim()?.takeIf { it.isNotEmpty() }
            ?: avatarUrl?.trim()?.takeIf { it.isNotEmpty() }

        fun getId(): Long = id

        /**
         * Takes the trimmed nickname, then the trimmed name, and falls back to the placeholder
         * "用户" when both are empty or missing.
         */
        fun getDisplayName(): String {
            val n = nickname?.trim().orEmpty()
            if (n.isNotEmpty()) return n
            val x = name?.trim().orEmpty()
            return x.ifEmpty { "用户" }
        }

        @JsonField("guild_id")
        private val guildId: Long = 0L

        @JsonField("leave_reason")
        private val leaveReason: String? = null

        fun getUserId(): Long = userId

        @JsonField("user_id")
        private val userId: Long = 0L
    }
}
