/*
 * Requests a page of hot topics and parses the reply's topic list into SocialTopicPayload entries.
 */
package com.syvonor.liveApp.http.api.social

import com.google.gson.annotations.SerializedName as JsonField
import app.net.http.HttpApi

/** `social/topics/hot` */
class SocialTopicsHotApi : HttpApi {

    private var page: Int = 1
    private var page_size: Int = 50

    fun resetPage() {
        page = 1
    }

    fun setPageSize(size: Int) {
        // Sizes below 1 clamp to 1, so 0 stores 1.
        page_size = if (size < 1) 1 else size
    }

    override fun getPath(): String = "social/topics/hot"

    class Bean {
        private var total: Int = 0

        @JsonField("list")
        private var list: List<SocialTopicPayload>? = null

        @JsonField("items")
        private var items: List<SocialTopicPayload>? = null

        /**
         * list is used when present, even if empty; items is read only when list is null.
         */
        fun getList(): List<SocialTopicPayload> = list ?: items ?: ArrayList()
    }
}
