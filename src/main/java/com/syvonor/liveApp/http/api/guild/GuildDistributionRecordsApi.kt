/*
 * Describes a paged request to "guild/distribution/records" and the record rows it lists. Page is
 * stored as given, and page size can only be reset to 20. Each Item reconciles duplicate fields:
 * an amount from amount or commission, a time from created_at or create_time, and text from the
 * first non-blank of several fields.
 */
package com.syvonor.liveApp.http.api.guild

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName as JsonField

class GuildDistributionRecordsApi : HttpApi {

    private var page = 1
    private var page_size: Int = 20

    fun setPage(page: Int) {
        this.page = page
    }

    fun resetPageSize() {
        page_size = 20
    }

    override fun getPath(): String = "guild/distribution/records"

    class Bean {

        @JsonField("list")
        private val list: List<Item>? = null

        private val total = 0

        fun getList(): List<Item> = list ?: emptyList()

        fun getTotal(): Int = total
    }

    class Item {

        @JsonField("amount")
        private val amount: Long = 0L

        @JsonField("commission")
        private val commission: Long = 0L

        @JsonField("created_at")
        private val createdAt: Long = 0L

        @JsonField("create_time")
        private val createTime: Long = 0L

        @JsonField("remark")
        private val remark: String? = null

        @JsonField("title")
        private val title: String? = null

        @JsonField("type")
        private val type: String? = null

        @JsonField("nickname")
        private val nickname: String? = null

        @JsonField("user_nickname")
        private val userNickname: String? = null

        fun getAmount(): Long =
            when {
                // Uses != 0 rather than > 0, so a negative amount such as -50 is returned as is;
                // commission is used only when amount is exactly 0.
                amount != 0L -> amount
                commission != 0L -> commission
                else -> 0L
            }

        fun getCreatedTime(): Long =
            when {
                createdAt > 0L -> createdAt
                createTime > 0L -> createTime
                else -> 0L
            }

        fun getDisplayNickname(): String =
            nickname?.takeIf { it.isNotBlank() }
                ?: userNickname?.takeIf { it.isNotBlank() }
                ?: ""

        /**
         * Text is returned untrimmed; when title, remark and type are all null or blank, the fixed
         * label "收益" is used.
         */
        fun getDisplayTitle(): String =
            title?.takeIf { it.isNotBlank() }
                ?: remark?.takeIf { it.isNotBlank() }
                ?: type?.takeIf { it.isNotBlank() }
                ?: "收益"
    }
}
