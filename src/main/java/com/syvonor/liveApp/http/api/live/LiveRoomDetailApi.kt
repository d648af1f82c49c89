/*
 * Requests one room's details through a path built from its id and models the reply as Bean.
 * Bean's getters choose between alternative keys for the play URL, the anchor id and the display
 * name, trimming text and turning blank strings into null. The viewer's flags for follow, fan
 * club, admin, blocked, muted and kicked are returned as parsed, and each is false when absent.
 */
package com.syvonor.liveApp.http.api.live

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName as JsonField

/** 获取房间详情：live/room/{room_id} */
class LiveRoomDetailApi : HttpApi {

    private var room_id: Long = 0L
    fun setRoomId(roomId: Long) {
        room_id = roomId
    }

    /**
     * Reads room_id at call time, so set the id first. Values of 0 or below map to 0: -1 or the
     * default 0 give live/room/0, and 88 gives live/room/88.
     */
    override fun getPath(): String =
        "live/room/" + (room_id.takeIf { it > 0 } ?: 0L)

    class Bean {

        private var id: Long = 0L
        private var title: String? = null

        @JsonField("cover_url")
        private var coverUrl: String? = null
        // Trims the value and returns null for an empty result, so a whitespace-only value and a
        // missing key both give null.
        fun getCoverUrl(): String? = coverUrl?.trim()?.takeIf { it.isNotEmpty() }

        @JsonField("play_url")
        private var playUrl: String? = null
        @JsonField("stream_url")
        private var streamUrl: String? = null
        private var pull_url: String? = null

        // Uses play_url when it still has text after trimming, otherwise stream_url, otherwise
        // null. pull_url is not considered here and has its own getter.
        fun getPlayUrl(): String? =
            playUrl?.trim()?.takeIf { it.isNotEmpty() }
                ?: streamUrl?.trim()?.takeIf { it.isNotEmpty() }

        fun getPullUrl(): String? = pull_url?.trim()?.takeIf { it.isNotEmpty() }

        @JsonField("room_id")
        private var roomId: Long = 0L

        @JsonField("anchor_id")
        private var anchorId: Long = 0L

        // Used only as the fallback anchor id when anchor_id is 0 or absent.
        @JsonField("user_id")
        private var userId: Long = 0L
        /** 主播 UID：优先 anchor_id，其次 user_id */
        fun getAnchorId(): Long = when {
            // Only positive ids count: anchor_id 0 with user_id 5 gives 5, and both at 0 or below
            // give 0.
            anchorId > 0 -> anchorId
            userId > 0 -> userId
            else -> 0L
        }

        /** 展示名：anchor_nickname → nickname → title */
        fun getDisplayName(): String =
            anchorNickname?.trim()?.takeIf { it.isNotEmpty() }
                ?: nickname?.trim()?.takeIf { it.isNotEmpty() }
                ?: title?.trim().orEmpty()

        // Read only by getDisplayName, which skips blank or whitespace-only nicknames. If title is
        // also null, the name is an empty string.
        @JsonField("anchor_nickname")
        private var anchorNickname: String? = null
        private var nickname: String? = null

        // This flag and the flags below default to false whenever the reply omits their keys.
        private var is_followed: Boolean = false
        fun isFollowed(): Boolean = is_followed

        private var is_fan_club: Boolean = false

        fun isFanClub(): Boolean = is_fan_club

        // Gson maps fan_club_level here, and the value stays 0 when the reply omits that key.
        @JsonField("fan_club_level")
        private var fanClubLevel: Int = 0

        fun getFanClubLevel(): Int = fanClubLevel

        @JsonField("is_admin")
        private var isAdmin: Boolean = false

        fun isAdmin(): Boolean = isAdmin

        @JsonField("is_blocked")
        private var isBlocked: Boolean = false

        fun isBlocked(): Boolean = isBlocked

        @JsonField("is_muted")
        private var isMuted: Boolean = false

        fun isMuted(): Boolean = isMuted

        @JsonField("is_kicked")
        private var isKicked: Boolean = false

        fun isKicked(): Boolean = isKicked

    }

}
