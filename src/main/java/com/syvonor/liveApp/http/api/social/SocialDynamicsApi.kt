/*
 * Describes the social dynamics feed request and the Gson shapes of its reply. The type from
 * setType picks the path, and the reply parses into Bean, which holds DynamicItem entries. Each
 * item accepts several alternative field names for the same data. Its getters choose one by a
 * fixed precedence, and setLikeCount and setLike keep the duplicate fields in step for local
 * edits.
 */
package com.syvonor.liveApp.http.api.social

import com.google.gson.annotations.SerializedName as JsonField
import app.net.http.HttpApi

class SocialDynamicsApi : HttpApi {

    companion object {
        const val TYPE_RECOMMEND = "recommend"
        const val TYPE_FOLLOW = "follow"
        const val TYPE_MEMBER = "member"
        const val TYPE_NEARBY = "nearby"
    }

    private var page: Int = 1
    private var page_size: Int = 20
    private var type: String? = TYPE_RECOMMEND
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0
    private var radius: Int = 5000

    fun setPage(page: Int) {
        this.page = page
    }

    fun setPageSize(size: Int) {
        this.page_size = size
    }

    fun setType(type: String?) {
        this.type = type
    }

    fun setLatitude(lat: Double) {
        this.latitude = lat
    }

    fun setLongitude(lng: Double) {
        this.longitude = lng
    }

    fun resetRadius() {
        this.radius = 5000
    }

    override fun getPath(): String {
        // This is an exact string comparison, so null or any other value falls through to the
        // general feed path.
        return if (type == TYPE_NEARBY) "social/dynamics/nearby" else "social/dynamics"
    }

    class Bean {
        private var total: Int = 0

        @JsonField("list")
        private var list: List<DynamicItem>? = null

        fun getTotal(): Int = total

        /**
         * A missing list in the reply yields a fresh empty list, never null.
         */
        fun getList(): List<DynamicItem> = list ?: ArrayList()
    }

    /**
     * Fields absent from the reply keep their null, 0 or false defaults, which the getters treat
     * as missing.
     */
    class DynamicItem {
        private var id: Int = 0
        private var type: Int = 0
        private var gender: Int = 0

        @JsonField("nickname")
        private var nickname: String? = null

        @JsonField("content")
        private var content: String? = null

        @JsonField("avatar_url")
        private var flatAvatarUrl: String? = null

        @JsonField("video_url")
        private var videoUrl: String? = null

        @JsonField("video_cover")
        private var videoCover: String? = null

        @JsonField("user")
        private var user: DynamicUser? = null

        @JsonField("images")
        private var images: List<String>? = null

        @JsonField("pics")
        private var pics: List<DynamicPic>? = null

        @JsonField("image_urls")
        private var imageUrls: List<String>? = null

        @JsonField("like_count")
        private var likeCount: Int = 0

        @JsonField("likes")
        private var likes: Int = 0

        @JsonField("comment_count")
        private var commentCount: Int = 0

        @JsonField("comments_count")
        private var commentsCount: Int = 0

        @JsonField("share_count")
        private var shareCount: Int = 0

        @JsonField("create_time")
        private var createTime: Long = 0L

        @JsonField("created_at")
        private var createdAt: Long = 0L

        @JsonField("location_name")
        private var location: String? = null

        @JsonField("topic_id")
        private var topicId: Int = 0

        @JsonField("topic_name")
        private var topicName: String? = null

        @JsonField("is_liked")
        private var isLiked: Boolean = false

        @JsonField("is_like")
        private var isLike: Boolean = false

        @JsonField("liked")
        private var liked: Int = 0

        @JsonField("user_id")
        private var userId: Int = 0

        @JsonField("avatar")
        private var flatAvatar: String? = null

        @JsonField("user_nickname")
        private var userNickname: String? = null

        @JsonField("user_avatar")
        private var userAvatar: String? = null

        @JsonField("is_followed")
        private var is_followed: Boolean = false

        @JsonField("text")
        private var text: String? = null

        @JsonField("time")
        private var time: Long = 0L

        fun getId(): Int = id

        fun getUserId(): Int = userId

        fun getTopicName(): String = topicName?.trim().orEmpty()

        /**
         * The precedence is the nested user name, then the flat nickname, then user_nickname, each
         * skipped when blank. If all are blank, the fixed default name is returned.
         */
        fun getNickname(): String = user?.getNickname()?.takeIf { it.isNotBlank() }
            ?: nickname?.takeIf { it.isNotBlank() }
            ?: userNickname?.takeIf { it.isNotBlank() }
            ?: "用户"

        fun getGender(): Int = gender

        /**
         * Blank content falls back to text even if text is blank too; only when text is null does
         * this return an empty string.
         */
        fun getContent(): String = content?.takeIf { it.isNotBlank() } ?: text ?: ""

        /**
         * This uses the same order as getNickname but has no default, so null means no non-blank
         * avatar in any of the four places.
         */
        fun getAvatar(): String? = user?.getAvatar()?.takeIf { it.isNotBlank() }
            ?: flatAvatar?.takeIf { it.isNotBlank() }
            ?: flatAvatarUrl?.takeIf { it.isNotBlank() }
            ?: userAvatar?.takeIf { it.isNotBlank() }

        /**
         * Tries images, then image_urls, then pics mapped to url or cover, then the video cover as
         * a one-item list. The first two are returned as parsed, so blank entries inside them
         * survive, while pics drops blank URLs. Example: images empty, image_urls null and pics
         * [{url:" "},{cover:"c"}] gives ["c"].
         */
        fun getImages(): List<String> {
            images?.takeIf { it.isNotEmpty() }?.let { return it }
            imageUrls?.takeIf { it.isNotEmpty() }?.let { return it }
            val normalized = pics?.mapNotNull { it.getUrl()?.takeIf { url -> url.isNotBlank() } }.orEmpty()
            if (normalized.isNotEmpty()) return normalized
            return videoCover?.trim()?.takeIf { it.isNotEmpty() }?.let { listOf(it) }.orEmpty()
        }

        /**
         * Takes the larger of the two count fields, so whichever one the server filled wins: likes
         * 12 and like_count 0 gives 12.
         */
        fun getLikeCount(): Int = maxOf(likeCount, likes)

        /**
         * True if any of the three flags says liked; liked counts only when it is exactly 1.
         */
        fun isLikedByUser(): Boolean = isLiked || isLike || liked == 1

        /**
         * Uses the same max rule as getLikeCount for the two comment count names.
         */
        fun getCommentCount(): Int = maxOf(commentCount, commentsCount)

        fun getTopicId(): Int = topicId

        fun getLocation(): String? = location?.takeIf { it.isNotBlank() }

        /**
         * Returns the first positive timestamp in the order create_time, created_at, time, and 0
         * when none is positive. For example, create_time 0 and created_at 1700 gives 1700.
         */
        fun getCreateTime(): Long = when {
            createTime > 0L -> createTime
            createdAt > 0L -> createdAt
            time > 0L -> time
            else -> 0L
        }

        /**
         * Both counts change, so getLikeCount returns the new value.
         */
        fun setLikeCount(count: Int) {
            likeCount = count
            likes = count
        }

        /**
         * All three flags change, so isLikedByUser follows the new value.
         */
        fun setLike(like: Boolean) {
            isLike = like
            isLiked = like
            liked = if (like) 1 else 0
        }

        fun isFollowed(): Boolean = is_followed

        fun setFollowed(followed: Boolean) {
            is_followed = followed
        }
    }

    class DynamicUser {
        @JsonField("nickname")
        private var nickname: String? = null

        @JsonField("name")
        private var name: String? = null

        @JsonField("avatar")
        private var avatar: String? = null

        @JsonField("avatar_url")
        private var avatarUrl: String? = null

        /**
         * Only null falls through to name. An empty nickname is returned as is, and
         * DynamicItem.getNickname then skips it as blank.
         */
        fun getNickname(): String? = nickname ?: name

        fun getAvatar(): String? = avatar ?: avatarUrl
    }

    class DynamicPic {
        @JsonField("url")
        private var url: String? = null

        @JsonField("cover")
        private var cover: String? = null

        /**
         * A null url falls back to cover; a blank url is kept here and dropped later by getImages.
         */
        fun getUrl(): String? = url ?: cover
    }
}
