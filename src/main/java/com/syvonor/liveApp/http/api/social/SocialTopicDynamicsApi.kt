/*
 * Requests one page of a topic's dynamics. The reply's Bean reuses SocialDynamicsApi.DynamicItem,
 * so the same field precedence applies to each entry.
 */
package com.syvonor.liveApp.http.api.social

import com.google.gson.annotations.SerializedName as JsonField
import app.net.http.HttpApi

/** `social/topic/{id}/dynamics` */
class SocialTopicDynamicsApi(private val topicId: Long) : HttpApi {

    private var page: Int = 1
    private var page_size: Int = 20

    fun setPage(p: Int) {
        // Pages below 1 clamp to 1: 0 and -2 both store 1.
        page = if (p < 1) 1 else p
    }

    fun resetPageSize() {
        page_size = 20
    }

    override fun getPath(): String {
        val id = if (topicId <= 0L) 0L else topicId
        return "social/topic/$id/dynamics"
    }

    class Bean {
        @JsonField("list")
        private var list: List<SocialDynamicsApi.DynamicItem>? = null
        private var total: Int = 0

        /**
         * A missing list reads as empty.
         */
        fun getList(): List<SocialDynamicsApi.DynamicItem> = list.orEmpty()

        fun getTotal(): Int = total
    }
}
