/*
 * Describes the drama/recommend request and the Gson shapes of its reply. A caller may set a drama
 * id before sending. The reply's "list" key is read into RecommendItem objects, and Bean.list
 * turns a missing or null list into an empty one, so callers can iterate without a null check.
 * Each item exposes an id resolved from two JSON keys, plus its title, cover, episode total and
 * labels. Its other fields are filled from JSON but stay private here.
 */
package com.syvonor.liveApp.http.api.shortdrama

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName as JsonField

class DramaRecommendApi : HttpApi {

    /** Sent only when the screen knows the drama (null adds no parameter). */
    private var drama_id: Int? = null

    fun setDramaId(dramaId: Int?) { this.drama_id = dramaId }

    override fun getPath(): String = "drama/recommend"

    class Bean {
        @JsonField("list")
        private val rawList: List<RecommendItem>? = null

        val list: List<RecommendItem>
            get() = rawList ?: emptyList()
    }

    @Suppress("PropertyName")
    class RecommendItem {
        @JsonField("drama_id")
        private val drama_id: Int = 0
        @JsonField("drama_title")
        val dramaTitle: String? = null
        @JsonField("cover_url")
        val coverUrl: String? = null
        private val id: Int = 0
        private val duration: Int = 0
        @JsonField("serial_num")
        private val serial_num: Int = 0
        @JsonField("episode_id")
        private val episode_id: Int = 0
        @JsonField("total_episodes")
        val totalEpisodes: Int = 0
        @JsonField("video_url")
        private val video_url: String? = null
        @JsonField("video_url_hd")
        private val video_url_hd: String? = null
        @JsonField("video_url_sd")
        private val video_url_sd: String? = null
        @JsonField("labels")
        private val rawLabels: List<ShortDramaListApi.Label>? = null
        @JsonField("is_collected")
        private val is_collected: Boolean = false
        @JsonField("charge_type")
        private val charge_type: Int = 0
        @JsonField("is_liked")
        private val is_liked: Boolean = false
        @JsonField("like_count")
        private val like_count: Long = 0
        @JsonField("collect_count")
        private val collect_count: Long = 0
        @JsonField("share_count")
        private val share_count: Long = 0

        /**
         * Prefers drama_id, then id, and takes a key only when it is positive. For example,
         * drama_id 0 and id 42 give 42, while both 0 or negative give 0.
         */
        val dramaId: Int
            get() = when {
                drama_id > 0 -> drama_id
                id > 0 -> id
                else -> 0
            }

        val labels: List<ShortDramaListApi.Label>
            get() = rawLabels ?: emptyList()
    }

}
