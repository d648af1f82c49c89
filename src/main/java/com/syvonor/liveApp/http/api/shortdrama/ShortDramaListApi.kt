/*
 * Holds the category filter and paging for a drama/list request, along with the Gson types for its
 * reply. The reply's Bean yields a never-null list of ShortDramaBrief items. The brief type is
 * also read by the history reply, and Label is read by the recommend reply, so a change to their
 * keys or accessors reaches those replies too.
 */
package com.syvonor.liveApp.http.api.shortdrama

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName as JsonField

/**
 * 短剧列表
 * 路由：/drama/list?category_id=&page=1&page_size=20
 */
class ShortDramaListApi : HttpApi {

    /** 分类筛选 */
    private var category_id: Int = 0

    /** 页码，默认 1 */
    private var page: Int = 1

    /** 每页条数，默认 20 */
    private var page_size: Int = 20

    fun setCategoryId(categoryId: Int) {
        category_id = categoryId
    }

    fun resetPage() {
        page = 1
    }

    fun resetPageSize() {
        page_size = 20
    }

    override fun getPath(): String = "drama/list"

    class Bean {
        @JsonField("list")
        private val rawList: List<ShortDramaBrief>? = null

        private val total: Int = 0

        val list: List<ShortDramaBrief>
            get() = rawList ?: emptyList()
    }

    class ShortDramaBrief {
        val id: Int = 0
        val title: String? = null
        @JsonField("cover_url")
        val coverUrl: String? = null
        @JsonField("total_episodes")
        val totalEpisodes: Int = 0
        @JsonField("category_id")
        private val categoryId: Int = 0
        @JsonField("category_name")
        val categoryName: String? = null
        val description: String? = null
        @JsonField("labels")
        private val rawLabels: List<Label>? = null
        /** 观看进度百分比 0-100 */
        @JsonField("watch_percent")
        var watchPercent: Int = 0
            get() = field.coerceIn(0, 100)
            /**
             * Gson writes the backing field directly, so the stored value can fall outside 0-100;
             * the getter clamps on every read, so 130 reads as 100 and -5 as 0. The private setter
             * keeps the field writable only from this class.
             */
            private set
        @JsonField("view_count")
        val viewCount: Long = 0L
        @JsonField("like_count")
        private val likeCount: Long = 0L
        @JsonField("collect_count")
        private val collectCount: Long = 0L
        @JsonField("share_count")
        private val shareCount: Long = 0L
        @JsonField("charge_type")
        private val chargeType: Int = 0
        @JsonField("created_at")
        private val createdAt: Long = 0L
        @JsonField("hot_score")
        private val hotScore: Long = 0L

        /**
         * Returns an empty list when "labels" is absent or null.
         */
        val labels: List<Label>
            get() = rawLabels ?: emptyList()
    }

    class Label {
        private val id: Int = 0
        val name: String? = null
    }
}
