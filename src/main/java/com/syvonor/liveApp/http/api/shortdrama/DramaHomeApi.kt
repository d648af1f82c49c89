/*
 * Describes the drama/home request and the Gson-mapped reply used for the home page. The reply
 * Bean holds banner, history and column lists, and the getters for banners and history never
 * return null. HomeBanner, HomeColumn, HomeDrama and HomeLabel mirror the nested JSON objects.
 * HomeDrama merges its two id keys into one id.
 */
package com.syvonor.liveApp.http.api.shortdrama

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName as JsonField

/**
 * 短剧首页聚合接口：drama/home。
 */
class DramaHomeApi : HttpApi {
    override fun getPath(): String = "drama/home"

    class Bean {
        @JsonField("banners")
        private var rawBanners: List<HomeBanner>? = null

        @JsonField("history")
        private var rawHistory: List<HomeDrama>? = null

        @JsonField("columns")
        private var columns: List<HomeColumn>? = null

        /**
         * A missing or null key yields a new empty ArrayList on each read, so changes made to that
         * returned list are not kept.
         */
        val banners: List<HomeBanner>
            get() = rawBanners ?: arrayListOf()

        val history: List<HomeDrama>
            get() = rawHistory ?: arrayListOf()
    }

    class HomeBanner {
        private var id: Long = 0

        var title: String? = null
            private set

        @JsonField("image_url")
        private var imageUrl: String? = null

        /**
         * linkType and linkValue are passed on as received; this class does not interpret them.
         */
        @JsonField("link_type")
        var linkType: Int = 0
            private set

        @JsonField("link_value")
        var linkValue: String? = null
            private set

        @JsonField("drama_id")
        var dramaId: Long = 0
            private set

        @JsonField("drama_title")
        private var dramaTitle: String? = null

        @JsonField("drama_cover_url")
        var dramaCoverUrl: String? = null
            private set

        @JsonField("charge_type")
        private var chargeType: Int = 0

        @JsonField("total_episodes")
        private var totalEpisodes: Int = 0

        @JsonField("labels")
        private var rawLabels: List<HomeLabel>? = null

        /**
         * Uses the same fallback as the Bean lists: a missing labels key gives a new empty list on
         * each read.
         */
        val labels: List<HomeLabel>
            get() = rawLabels ?: arrayListOf()
    }

    class HomeColumn {
        private var id: Long = 0

        private var name: String? = null

        @JsonField("layout_type")
        private var layoutType: Int = 0

        @JsonField("row_count")
        private var rowCount: Int = 0

        @JsonField("column_count")
        private var columnCount: Int = 0

        private var dramas: List<HomeDrama>? = null
    }

    class HomeDrama {
        /** 不大于 0 时由 [dramaId] 代替，见 [id]。 */
        @JsonField("id")
        private var rawId: Long = 0

        @JsonField("drama_id")
        private var dramaId: Long = 0

        /**
         * For example, id 0 with drama_id 15 gives 15, id 9 with drama_id 15 gives 9, and when
         * both are 0 the id is 0.
         */
        val id: Long
            get() = if (rawId > 0L) rawId else dramaId

        var title: String? = null
            private set

        private var description: String? = null

        @JsonField("cover_url")
        var coverUrl: String? = null
            private set

        @JsonField("category_id")
        private var categoryId: Long = 0

        @JsonField("category_name")
        private var categoryName: String? = null

        private var labels: List<HomeLabel>? = null

        @JsonField("total_episodes")
        var totalEpisodes: Int = 0
            private set

        @JsonField("charge_type")
        private var chargeType: Int = 0

        @JsonField("view_count")
        private var viewCount: Long = 0

        @JsonField("like_count")
        private var likeCount: Long = 0

        @JsonField("collect_count")
        private var collectCount: Long = 0

        @JsonField("share_count")
        private var shareCount: Long = 0

        @JsonField("hot_score")
        private var hotScore: Long = 0

        @JsonField("last_serial_num")
        private var lastSerialNum: Int = 0

        @JsonField("created_at")
        private var createdAt: Long = 0

        @JsonField("updated_at")
        private var updatedAt: Long = 0

        /**
         * Defaults to true when the reply has no is_online key.
         */
        @JsonField("is_online")
        private val isOnline: Boolean = true
    }

    /**
     * Used for the label lists of both banners and home dramas; only name can be read from
     * outside.
     */
    class HomeLabel {
        private var id: Long = 0

        var name: String? = null
            private set
    }
}
