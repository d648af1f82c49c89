/*
 * Describes the paged guild search endpoint and the row model of its response. Paging and the
 * keyword are mutable request fields that callers reset or change before sending. The response
 * accepts rows under either "list" or "items", and each row reconciles its duplicate id and
 * member-count keys.
 */
package com.syvonor.liveApp.http.api.guild

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName as JsonField

class GuildListApi : HttpApi {

    private var page: Int = 1

    /**
     * The annotation gives this field the key page_size, while page and keyword keep their Kotlin
     * names.
     */
    @field:JsonField("page_size")
    private var pageSize: Int = 20

    private var keyword: String = ""

    override fun getPath(): String = "guild/list"

    fun resetPage() {
        page = 1
    }

    fun useLargePageSize() {
        pageSize = 50
    }

    fun setKeyword(keyword: String) {
        this.keyword = keyword.trim()
    }

    class Bean {
        @JsonField("list")
        private var listRaw: List<GuildRow>? = null

        @JsonField("items")
        private var items: List<GuildRow>? = null

        private var total: Int = 0

        /**
         * Takes "list" when present, else "items", else an empty list, so callers never see null.
         */
        val list: List<GuildRow>
            get() = listRaw ?: items ?: emptyList()
    }

    class GuildRow {
        @JsonField("id")
        private var idRaw: Long = 0

        @JsonField("guild_id")
        private var guildId: Long = 0

        @JsonField("name")
        private var nameRaw: String? = null

        @JsonField("logo")
        private var logoRaw: String? = null

        @JsonField("description")
        private var descriptionRaw: String? = null

        @JsonField("member_count")
        private var memberCountRaw: Int = 0

        @JsonField("members")
        private var members: Int = 0

        val id: Long
            get() = when {
                // A nonzero "id" wins and "guild_id" is used otherwise. A result of 0 means
                // neither key carried an id.
                idRaw != 0L -> idRaw
                guildId != 0L -> guildId
                else -> 0L
            }

        val name: String
            get() = nameRaw?.trim().orEmpty()

        /**
         * Blank or whitespace-only logos become null rather than "".
         */
        val logo: String?
            get() = logoRaw?.trim()?.takeIf { it.isNotEmpty() }

        val description: String
            get() = descriptionRaw?.trim().orEmpty()

        val memberCount: Int
            get() = when {
                // Only positive counts are used, so member_count 0 with members 12 yields 12.
                memberCountRaw > 0 -> memberCountRaw
                members > 0 -> members
                else -> 0
            }
    }
}
