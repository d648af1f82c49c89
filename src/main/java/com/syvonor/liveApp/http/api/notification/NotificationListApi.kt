/*
 * Describes the paged notification list request and the shape of its reply. A caller sets the page
 * and page size through the setters, then reads the parsed reply as a Bean whose getList yields
 * Item rows. Each Item exposes its id, read flag, title, content and creation time, and a null
 * title or content comes back as an empty string.
 */
package com.syvonor.liveApp.http.api.notification

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName as JsonField

class NotificationListApi : HttpApi {

    /**
     * Page numbers start at 1; setPage does no range check, so zero or negative values are kept as
     * given.
     */
    private var page: Int = 1

    private var page_size: Int = 20

    private var type: Int? = null

    private var unread_only: Boolean? = null

    fun setPage(page: Int) { this.page = page }
    fun setPageSize(page_size: Int) { this.page_size = page_size }

    override fun getPath() = "notification/list"

    class Bean {
        /**
         * A missing or null list key gives an empty list, so callers need no null check.
         */
        fun getList(): List<Item> = list ?: emptyList()

        @JsonField("list")
        private var list: List<Item>? = null
        private var total: Int = 0
    }

    class Item {
        fun getId(): Long = id          // ★ 这是服务器返回的 JSON "id"
        fun isRead(): Boolean = read
        fun getTitle(): String = title ?: ""
        fun getContent(): String = content ?: ""
        fun getCreatedAt(): Long = createdAt


        @JsonField("id")
        private var id: Long = 0

        @JsonField("type")
        private var type: Int = 0

        @JsonField("title")
        private var title: String? = null

        @JsonField("content")
        private var content: String? = null

        @JsonField("created_at")
        private var createdAt: Long = 0

        @JsonField("read")
        private var read: Boolean = false

        @JsonField("ref_type")
        private var refType: String? = null

        @JsonField("ref_id")
        private var refId: Long = 0

        @JsonField("extra")
        private var extra: String? = null
    }
}
