/*
 * Describes the room-enter request, which carries only a room id, and its response Bean. Each
 * viewer-permission check in the Bean counts a flag as set when either the top-level field or the
 * same flag on the nested room info is true. When room_info is missing, only the top-level value
 * decides.
 */
package com.syvonor.liveApp.http.api.live

import app.net.request.ApiConstants
import com.google.gson.annotations.SerializedName as JsonField
import app.live.message.OnlineTopEntry
import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import app.sytato.PkEventParser.toEpochMillisIfSeconds

class LiveRoomEnterApi : HttpApi, HttpMethodProvider {
    /**
     * Stays 0 until setRoomId is called, and nothing here checks it before the request is built.
     */
    private var room_id: Long = 0

    override fun getMethod(): HttpMethod = ApiConstants.DEFAULT_METHOD

    fun setRoomId(roomId: Long) { room_id = roomId }

    override fun getPath(): String
        = "live/room/enter"

    class Bean {
        @JsonField("room_info")        private var roomInfo: LiveRoomDetailApi.Bean? = null
        @JsonField("online_count")     private var onlineCount: Long = 0
        @JsonField("viewer_count")     private var viewerCount: Long = 0
        @JsonField("total_count")      private var totalCount: Long = 0
        @JsonField("online_top_users") private var onlineTopUsers: List<OnlineTopEntry>? = null

        @JsonField("is_followed") private var isFollowed: Boolean = false
        @JsonField("is_fan_club") private var isFanClub: Boolean = false
        @JsonField("is_kicked")   private var isKicked: Boolean = false
        @JsonField("is_blocked")  private var isBlocked: Boolean = false
        @JsonField("is_muted")    private var isMuted: Boolean = false
        @JsonField("is_admin")    private var isAdmin: Boolean = false

        @JsonField("punishment_end_time") private var punishmentEndTime: Long = 0

        /**
         * Takes the first positive count in the order viewer, online, total. For example, viewer
         * 0, online 35 and total 120 gives 35, while all zero or negative values give 0.
         */
        val firstPositiveCount: Long get() = listOf(viewerCount, onlineCount, totalCount).firstOrNull { it > 0 } ?: 0L

        fun getRoomInfo() = roomInfo

        /**
         * The raw field is returned in milliseconds (seconds are converted), not as received.
         */
        fun getPunishmentEndTime(): Long = punishmentEndTime.toEpochMillisIfSeconds()

        /**
         * A missing JSON array becomes an empty list, so callers need no null check.
         */
        fun getOnlineTopUsers(): List<OnlineTopEntry> = onlineTopUsers ?: emptyList()

        fun isFollowingRoom(): Boolean = isFollowed || (roomInfo?.isFollowed() ?: false)

        fun isKickedFromRoom(): Boolean = isKicked || (roomInfo?.isKicked() ?: false)

        fun isBlockedInRoom(): Boolean = isBlocked || (roomInfo?.isBlocked() ?: false)

        fun isMutedInRoom(): Boolean = isMuted || (roomInfo?.isMuted() ?: false)

        fun isManager(): Boolean = isAdmin || (roomInfo?.isAdmin() ?: false)
    }
}
