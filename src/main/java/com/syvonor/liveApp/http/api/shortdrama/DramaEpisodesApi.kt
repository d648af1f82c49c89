/*
 * Describes the episode list request for one drama and the Gson-mapped reply. The path is built
 * from a string id that is cleaned the same way as in DramaDetailApi. The reply Bean takes its
 * episodes from whichever of several keys the server sends. Each EpisodeItem accepts alternate key
 * names and loosely typed values. Its getters then derive a serial number, a liked flag and a play
 * URL.
 */
package com.syvonor.liveApp.http.api.shortdrama

import app.net.http.HttpApi
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.annotations.SerializedName as JsonField

/**
 * 获取短剧分集列表。
 */
class DramaEpisodesApi(
    private val dramaId: String,
) : HttpApi {

    override fun getPath(): String {
        // Trims spaces and then outer slashes, so "7/" gives drama/7/episodes and an empty id
        // gives drama/0/episodes.
        val idPath = dramaId.trim().trim('/').ifEmpty { "0" }
        return "drama/$idPath/episodes"
    }

    class Bean {
        /**
         * Gson fills this field from either episodes or items; if both keys appear, the later one
         * in the JSON wins.
         */
        @JsonField(alternate = ["items"], value = "episodes")
        private var rawEpisodes: List<EpisodeItem>? = null

        @JsonField("list")
        private var list: List<EpisodeItem>? = null

        /**
         * A non-null list wins even when it is empty, so {"list":[],"episodes":[...]} yields no
         * episodes. Without list it falls back to episodes or items, and then to an empty list.
         */
        val episodes: List<EpisodeItem>
            get() = list ?: rawEpisodes ?: emptyList()
    }

    class EpisodeItem {
        @JsonField("id")
        var id: Long = 0
            private set

        @JsonField("drama_id")
        var dramaId: Int = 0
            private set

        @JsonField(alternate = ["episode_no"], value = "episode_number")
        private var episodeNumber: Int = 0

        @JsonField("serial_num")
        private var rawSerialNum: Int = 0

        @JsonField("sort")
        private var sort: Int = 0

        @JsonField("sort_order")
        private var sortOrder: Int = 0

        @JsonField("title")
        var title: String? = null
            private set

        @JsonField("cover_url")
        var coverUrl: String? = null
            private set

        @JsonField("video_url")
        private var videoUrl: String? = null

        @JsonField("video_url_hd")
        private var videoUrlHd: String? = null

        @JsonField("video_url_sd")
        private var videoUrlSd: String? = null

        @JsonField(alternate = ["likes", "like_num", "thumbs_up_count"], value = "like_count")
        var likeCount: Int = 0
            private set

        @JsonField(alternate = ["liked", "is_like", "has_liked"], value = "is_liked")
        private var rawIsLiked: JsonElement? = null

        @JsonField(alternate = ["comments", "comment_num"], value = "comment_count")
        var commentCount: Int = 0
            private set

        @JsonField("duration")
        private var duration: Int = 0

        @JsonField("view_count")
        private var viewCount: Int = 0

        @JsonField("is_free")
        var isFree: Boolean = false
            private set

        @JsonField("is_pay_required")
        private var isPayRequired: Boolean = false

        @JsonField("is_unlocked")
        var isUnlocked: Boolean = false
            private set

        /**
         * Takes the first positive value from serial_num, episode_number or episode_no, sort, then
         * sort_order. For example, serial_num 0, episode_no 3 and sort 7 give 3, and all zeros
         * give 0.
         */
        val serialNum: Int
            get() = when {
                rawSerialNum > 0 -> rawSerialNum
                episodeNumber > 0 -> episodeNumber
                sort > 0 -> sort
                sortOrder > 0 -> sortOrder
                else -> 0
            }

        /**
         * Reads liked from a boolean, a number (non-zero is true) or a word such as yes or off. A
         * missing key, JSON null, an unknown word, an object or an array all give false.
         */
        val isLiked: Boolean
            get() {
                val el = rawIsLiked ?: return false
                if (el is JsonNull) return false

                if (el is JsonPrimitive) {
                    val p = el.asJsonPrimitive
                    return when {
                        p.isBoolean -> p.asBoolean
                        p.isNumber -> p.asInt != 0
                        p.isString -> {
                            when (p.asString.trim().lowercase()) {
                                "1", "true", "y", "yes", "on" -> true
                                "0", "false", "n", "no", "off" -> false
                                else -> false
                            }
                        }
                        else -> false
                    }
                }

                return false
            }

        /**
         * Picks the first non-blank URL in the order HD, default, SD, and trims it. For example,
         * HD "  " with default " a.mp4 " gives "a.mp4"; if all three are blank the result is an
         * empty string.
         */
        val playUrl: String
            get() = when {
                !videoUrlHd.isNullOrBlank() -> videoUrlHd!!.trim()
                !videoUrl.isNullOrBlank() -> videoUrl!!.trim()
                !videoUrlSd.isNullOrBlank() -> videoUrlSd!!.trim()
                else -> ""
            }
    }
}
