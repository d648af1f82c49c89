/*
 * Describes the drama detail request and the Gson-mapped reply. The path is built from a string id
 * that is cleaned before use. The reply Bean holds the drama's info, the current episode and the
 * viewer's flags, such as the collected state and the last watched serial number. Only some fields
 * have public getters; the rest are filled from JSON but stay private. DramaInfo, DetailLabel and
 * CurrentEpisode mirror the nested JSON objects.
 */
package com.syvonor.liveApp.http.api.shortdrama

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName as JsonField

/**
 * 短剧详情。
 */
class DramaDetailApi(
    private val dramaId: String,
) : HttpApi {

    override fun getPath(): String {
        // Spaces are trimmed first, then leading and trailing slashes, so " /12/ " becomes
        // drama/12 and a blank id becomes drama/0; slashes inside the id are kept.
        val idPath = dramaId.trim().trim('/').ifEmpty { "0" }
        return "drama/$idPath"
    }

    class Bean {
        /**
         * Both drama and currentEpisode stay null when the reply omits them, so callers must check
         * them before reading.
         */
        var drama: DramaInfo? = null
            private set

        @JsonField("current_episode")
        var currentEpisode: CurrentEpisode? = null
            private set

        @JsonField("is_vip")
        private var isVip: Boolean = false

        @JsonField("is_liked")
        private var isLiked: Boolean = false

        /**
         * Absent flags keep their false default, and an absent last_serial_num leaves
         * lastSerialNum at 0.
         */
        @JsonField("is_collected")
        var isCollected: Boolean = false
            private set

        @JsonField("is_purchased")
        private var isPurchased: Boolean = false

        @JsonField("last_position")
        private var lastPosition: Long = 0L

        @JsonField("last_serial_num")
        var lastSerialNum: Int = 0
            private set
    }

    class DramaInfo {
        var id: Long = 0
            private set

        /**
         * title, description, coverUrl and categoryName may be null, so display code has to supply
         * its own fallback.
         */
        var title: String? = null
            private set

        var description: String? = null
            private set

        @JsonField("cover_url")
        var coverUrl: String? = null
            private set

        @JsonField("category_id")
        private var categoryId: Long = 0

        @JsonField("category_name")
        var categoryName: String? = null
            private set

        @JsonField("labels")
        private var rawLabels: List<DetailLabel>? = null

        @JsonField("total_episodes")
        var totalEpisodes: Int = 0
            private set

        @JsonField("charge_type")
        private var chargeType: Int = 0

        @JsonField("view_count")
        var viewCount: Long = 0
            private set

        @JsonField("like_count")
        private var likeCount: Long = 0

        @JsonField("collect_count")
        private var collectCount: Long = 0

        @JsonField("share_count")
        private var shareCount: Long = 0

        @JsonField("hot_score")
        private var hotScore: Long = 0

        @JsonField("created_at")
        private var createdAt: Long = 0

        /**
         * Returns the parsed labels, or an empty list when labels is missing or null.
         */
        val labels: List<DetailLabel>
            get() = rawLabels ?: emptyList()
    }

    class DetailLabel {
        private var id: Long = 0

        var name: String? = null
            private set
    }

    class CurrentEpisode {
        private var id: Long = 0

        @JsonField("drama_id")
        private var dramaId: Long = 0

        @JsonField("serial_num")
        var serialNum: Int = 0
            private set

        private var title: String? = null

        @JsonField("cover_url")
        private var coverUrl: String? = null

        @JsonField("video_url")
        private var videoUrl: String? = null

        @JsonField("video_url_hd")
        private var videoUrlHd: String? = null

        @JsonField("video_url_sd")
        private var videoUrlSd: String? = null

        private var duration: Int = 0

        @JsonField("is_free")
        private var isFree: Boolean = false

        @JsonField("is_pay_required")
        private var isPayRequired: Boolean = false

        @JsonField("is_unlocked")
        private var isUnlocked: Boolean = false

        @JsonField("like_count")
        private var likeCount: Long = 0

        @JsonField("view_count")
        private var viewCount: Long = 0

        @JsonField("is_liked")
        private var isLiked: Boolean = false
    }
}
