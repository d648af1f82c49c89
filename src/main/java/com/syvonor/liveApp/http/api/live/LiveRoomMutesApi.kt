/*
 * Pages through the users muted in a room, with the room id fixed at construction and placed in
 * the path. MuteUser reads several alternative JSON keys for the same value and picks the first
 * usable one.
 */
package com.syvonor.liveApp.http.api.live

import com.google.gson.annotations.SerializedName as JsonField
import app.net.http.HttpApi

class LiveRoomMutesApi(private val roomId: Long) : HttpApi {

    private var page: Int = 1
    private var page_size: Int = 20

    fun resetPage() {
        page = 1
    }

    fun setPageSize(pageSize: Int) {
        // Values below 1 become 1 and there is no upper bound, so 0 gives 1 and 500 stays 500.
        page_size = if (pageSize < 1) 1 else pageSize
    }

    override fun getPath(): String
        {
            // A zero or negative id is sent as 0, so -5 gives live/room/0/mutes.
            val rid = if (roomId <= 0) 0L else roomId
            return "live/room/$rid/mutes"
        }

    class Bean {
        private var list: List<MuteUser>? = null
        @JsonField("items") private var items: List<MuteUser>? = null
        private var total: Int = 0

        /**
         * The unannotated list key wins over items, and if both are missing the result is empty.
         */
        fun getList(): List<MuteUser> = list ?: items ?: emptyList()
    }

    class MuteUser {
        private var id: Int = 0
        @JsonField("user_id") private var userId: Int = 0
        @JsonField("target_user_id") private var targetUserId: Int = 0
        private var nickname: String? = null
        private var name: String? = null
        @JsonField("avatar") private var avatar: String? = null
        @JsonField("avatar_url") private var avatarUrl: String? = null
        private var duration: Int = 0
        @JsonField("mute_until") private var muteUntil: Int = 0
        @JsonField("end_time") private var endTime: Int = 0

        fun getDuration(): Int = duration

        /** 禁言截止时间：优先使用 mute_until，否则 end_time */
        fun getExpireTime(): Int = when {
            muteUntil > 0 -> muteUntil
            endTime > 0 -> endTime
            else -> 0
        }

        /**
         * A null or blank nickname and a null or blank name both fall through to the fixed label.
         */
        fun getDisplayName(): String = nickname?.takeIf { it.isNotBlank() }
            ?: name?.takeIf { it.isNotBlank() }
            ?: "用户"

        /**
         * The test is for nonzero rather than positive, so a negative user_id is still returned
         * ahead of target_user_id and id.
         */
        fun getUserId(): Int = when {
            userId != 0 -> userId
            targetUserId != 0 -> targetUserId
            id != 0 -> id
            else -> 0
        }

        fun getAvatarUrl(): String? = avatar?.takeIf { it.isNotBlank() }
            ?: avatarUrl?.takeIf { it.isNotBlank() }
    }
}
