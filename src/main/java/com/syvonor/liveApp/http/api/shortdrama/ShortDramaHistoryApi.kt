/*
 * Holds paging for a drama/history request and the reply shape. The setters store page and page
 * size as given, with no range check. Bean.list reuses the brief drama type from the list endpoint
 * and returns an empty list when the "list" key is missing or null.
 */
package com.syvonor.liveApp.http.api.shortdrama

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName as JsonField

/**
 * 观看历史列表
 * 路由：/drama/history?page=1&page_size=20
 */
class ShortDramaHistoryApi : HttpApi {

    /** 页码，默认 1 */
    private var page: Int = 1

    /** 每页条数，默认 20 */
    private var page_size: Int = 20

    fun setPage(page: Int) {
        this.page = page
    }

    fun setPageSize(pageSize: Int) {
        page_size = pageSize
    }

    override fun getPath(): String = "drama/history"

    class Bean {
        @JsonField("list")
        private val rawList: List<ShortDramaListApi.ShortDramaBrief>? = null

        /** 历史总数 */
        val total: Int = 0

        val list: List<ShortDramaListApi.ShortDramaBrief>
            get() = rawList ?: emptyList()
    }

}
