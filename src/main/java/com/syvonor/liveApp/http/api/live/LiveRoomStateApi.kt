/*
 * Describes the room state request to live/room/state and the response tree that Gson fills: a
 * Bean with an optional PK block and an optional sytato block, which nest sessions, seats,
 * contributors, canvas and layout data. setRoomId sets the only request field before the call.
 * Nullable JSON fields are kept private and read through getters that turn null into an empty list
 * or a trimmed string, so callers meet null only at object fields such as pk, sytato, pkInfo,
 * session and mixCanvas. The pullUrl getters of PkState, SytatoState and Session all pass their
 * four stream URL fields to the shared firstNonBlank helper.
 */
package com.syvonor.liveApp.http.api.live

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName as JsonField
import canvas.CanvasConfig

/**
 * 直播间状态接口（PK + 连麦）
 */
class LiveRoomStateApi : HttpApi {

    /**
     * Stays 0 until setRoomId is called, because nothing else in this class writes it.
     */
    private var room_id: Long = 0

    override fun getPath(): String = "live/room/state"

    fun setRoomId(roomId: Long) {
        room_id = roomId
    }

    /**
     * sytato and pk are null when the response leaves them out, so callers must check for null
     * before reading either.
     */
    class Bean {
        var sytato: SytatoState? = null
        var pk: PkState? = null

        @JsonField("room_id")
        private var roomId: Long = 0
    }

    /**
     * PK block of the response. hasActivePk and remainSeconds stay false and 0 when their keys are
     * absent.
     */
    class PkState {
        @JsonField("has_active_pk")
        var hasActivePk: Boolean = false

        @JsonField("pk_info")
        var pkInfo: PkInfo? = null

        @JsonField("remain_seconds")
        var remainSeconds: Int = 0

        @JsonField("members")
        private var membersRaw: List<Member>? = null
        /**
         * Never null: a missing or null members key reads as an empty list.
         */
        val members: List<Member>
            get() = membersRaw ?: emptyList()

        @JsonField("mix_pull_url")
        private var mixPullUrlRaw: String? = null
        /**
         * Reads only the plain mix_pull_url key, trimmed. Unlike pullUrl, it does not fall back to
         * the flv, rtmp or hls variants.
         */
        val mixPullUrl: String
            get() = mixPullUrlRaw?.trim().orEmpty()

        @JsonField("mix_pull_url_flv")
        private var mixPullUrlFlv: String? = null
        @JsonField("mix_pull_url_rtmp")
        private var mixPullUrlRtmp: String? = null
        @JsonField("mix_pull_url_hls")
        private var mixPullUrlHls: String? = null
        /**
         * Prefers the flv URL over the plain one. See firstNonBlank for the full order.
         */
        val pullUrl: String
            get() = firstNonBlank(
                mixPullUrlRaw,
                mixPullUrlFlv,
                mixPullUrlRtmp,
                mixPullUrlHls
            )

        @JsonField("left_contributors")
        private var leftContributorsRaw: List<PkContributor>? = null
        val leftContributors: List<PkContributor>
            get() = leftContributorsRaw ?: emptyList()

        @JsonField("right_contributors")
        private var rightContributorsRaw: List<PkContributor>? = null
        val rightContributors: List<PkContributor>
            get() = rightContributorsRaw ?: emptyList()
    }

    /**
     * One entry of a left or right contributor ranking. avatar and nickname read as trimmed
     * strings and are empty when missing.
     */
    class PkContributor {
        @JsonField("user_id")
        var userId: Long = 0

        var rank: Int = 0

        var score: Long = 0

        @JsonField("avatar")
        private var avatarRaw: String? = null
        val avatar: String
            get() = avatarRaw?.trim().orEmpty()

        @JsonField("nickname")
        private var nicknameRaw: String? = null
        val nickname: String
            get() = nicknameRaw?.trim().orEmpty()
    }

    /**
     * Ids and scores of the current PK. Every numeric field stays 0 when the response leaves it
     * out.
     */
    class PkInfo {
        @JsonField("pk_id")
        var pkId: Long = 0
        @JsonField("room_id")
        var roomId: Long = 0
        @JsonField("anchor_id")
        var anchorId: Long = 0
        @JsonField("target_room_id")
        var targetRoomId: Long = 0
        @JsonField("target_anchor_id")
        var targetAnchorId: Long = 0
        @JsonField("host_room_id")
        var hostRoomId: Long = 0
        @JsonField("anchor_score")
        var anchorScore: Long = 0
        @JsonField("target_anchor_score")
        var targetAnchorScore: Long = 0
        var duration: Int = 0
        @JsonField("pk_mode")
        var pkMode: Int = 0
    }

    /**
     * Sytato block. Its URL, canvas and layout fields have the same shape as those on Session, and
     * pullUrl uses the same fallback order.
     */
    class SytatoState {
        var session: Session? = null
        /** 是否允许进入连麦位 */
        @JsonField("allow_user_sytato")
        val allowUserSytato: Boolean = true
        /**
         * Private with no getter, so of the two allow flags only allowUserSytato can be read from
         * outside.
         */
        @JsonField("allow_anchor_sytato")
        private val allowAnchorSytato: Boolean = true
        @JsonField("has_active_session")
        var hasActiveSession: Boolean = false

        @JsonField("mix_pull_url")
        private var mixPullUrl: String? = null
        @JsonField("mix_pull_url_flv")
        private var mixPullUrlFlv: String? = null
        @JsonField("mix_pull_url_rtmp")
        private var mixPullUrlRtmp: String? = null
        @JsonField("mix_pull_url_hls")
        private var mixPullUrlHls: String? = null
        val pullUrl: String
            get() = firstNonBlank(
                mixPullUrl,
                mixPullUrlFlv,
                mixPullUrlRtmp,
                mixPullUrlHls
            )

        @JsonField("mix_canvas")
        var mixCanvas: MixCanvas? = null

        @JsonField("layout_items")
        private var layoutItemsRaw: List<LayoutItem>? = null
        /**
         * Empty list, never null, when layout_items is missing.
         */
        val layoutItems: List<LayoutItem>
            get() = layoutItemsRaw ?: emptyList()
    }

    /**
     * The list order sets the priority, not the parameter order: flv, then plain, then rtmp, then
     * hls. With flv "  ", plain " a " and rtmp "b", the flv entry trims to empty and is skipped,
     * so the result is "a". When all four are null or blank, the result is the empty string.
     */
    companion object {
        /** flv 优先 */
        fun firstNonBlank(
            mixPullUrl: String?,
            mixPullUrlFlv: String?,
            mixPullUrlRtmp: String?,
            mixPullUrlHls: String?
        ): String =
            listOf(mixPullUrlFlv, mixPullUrl, mixPullUrlRtmp, mixPullUrlHls)
                .firstNotNullOfOrNull { it?.trim()?.takeIf(String::isNotEmpty) }.orEmpty()
    }

    /**
     * Active sytato session. seats, layoutItems and pullUrl are non-null even when their keys are
     * missing, while mixCanvas can be null.
     */
    class Session {
        @JsonField("session_id")
        private var sessionId: Long = 0
        @JsonField("room_id")
        private var roomId: Long = 0
        @JsonField("link_mode")
        var linkMode: Int = 0
        @JsonField("max_seats")
        private var maxSeats: Int = 0
        @JsonField("free_mic_mode")
        private var freeMicMode: Int = 0
        private var status: Int = 0

        @JsonField("mix_pull_url")
        private var mixPullUrl: String? = null
        @JsonField("mix_pull_url_flv")
        private var mixPullUrlFlv: String? = null
        @JsonField("mix_pull_url_rtmp")
        private var mixPullUrlRtmp: String? = null
        @JsonField("mix_pull_url_hls")
        private var mixPullUrlHls: String? = null
        val pullUrl: String
            get() = firstNonBlank(
                mixPullUrl,
                mixPullUrlFlv,
                mixPullUrlRtmp,
                mixPullUrlHls
            )

        @JsonField("mix_canvas")
        var mixCanvas: MixCanvas? = null

        @JsonField("layout_items")
        private var layoutItemsRaw: List<LayoutItem>? = null
        val layoutItems: List<LayoutItem>
            get() = layoutItemsRaw ?: emptyList()

        @JsonField("seats")
        private var seatsRaw: List<Seat>? = null
        /**
         * Never null: a missing seats key gives an empty list.
         */
        val seats: List<Seat>
            get() = seatsRaw ?: emptyList()
    }

    /**
     * linkType keeps 1 when link_type is absent. The string getters trim and return empty text
     * instead of null.
     */
    class Seat {
        @JsonField("user_id")
        var userId: Long = 0
        @JsonField("room_id")
        var roomId: Long = 0
        @JsonField("seat_index")
        var seatIndex: Int = 0
        @JsonField("link_type")
        val linkType: Int = 1
        var level: Int = 0
        @JsonField("anchor_id")
        var anchorId: Long = 0

        @JsonField("avatar")
        private var avatarRaw: String? = null
        val avatar: String
            get() = avatarRaw?.trim().orEmpty()

        @JsonField("nickname")
        private var nicknameRaw: String? = null
        val nickname: String
            get() = nicknameRaw?.trim().orEmpty()

        @JsonField("video_muted")
        var isVideoMuted: Boolean = false

        @JsonField("stream_name")
        private var streamNameRaw: String? = null
        val streamName: String
            get() = streamNameRaw?.trim().orEmpty()

        @JsonField("pull_url")
        private var pullUrlRaw: String? = null
        /**
         * Per-seat URL, read directly without the firstNonBlank fallback that Session.pullUrl
         * uses.
         */
        val pullUrl: String
            get() = pullUrlRaw?.trim().orEmpty()

        @JsonField("push_url")
        private var pushUrlRaw: String? = null
        val pushUrl: String
            get() = pushUrlRaw?.trim().orEmpty()

        @JsonField("locked")
        var isLocked: Boolean = false
        @JsonField("muted")
        var isMuted: Boolean = false
        @JsonField("joined_at")
        private var joinedAt: Long = 0
    }

    /**
     * Canvas size and top offset, with 720, 520 and 0.1171875 as the field defaults.
     */
    class MixCanvas {
        @JsonField("width")
        private val width: Int = 720

        @JsonField("height")
        private val height: Int = 520

        @JsonField("display_top")
        private val displayTop: Float = 0.1171875f

        /**
         * 转换为 CanvasConfig.Options
         */
        fun toLayoutConfig(): CanvasConfig.Options {
            // Each value is checked on its own. A negative or NaN displayTop falls back to
            // 0.1171875, since NaN >= 0f is false. A width or height of 0 or below falls back to
            // 720 or 520. For example, width 0, height 600 and displayTop -1 give options
            // (0.1171875, 720, 600).
            val safeDisplayTop = if (displayTop >= 0f) displayTop else 0.1171875f
            val safeWidth = if (width > 0) width else 720
            val safeHeight = if (height > 0) height else 520
            return CanvasConfig.Options(safeDisplayTop, safeWidth, safeHeight)
        }
    }

    /**
     * One layout entry tied to a user and a seat. seatIndex stays -1 when seat_index is absent,
     * and x, y, w and h stay 0.
     */
    class LayoutItem {
        @JsonField("user_id")
        var userId: Long = 0

        @JsonField("seat_index")
        val seatIndex: Int = -1

        var x: Float = 0f
        var y: Float = 0f
        var w: Float = 0f
        var h: Float = 0f

        @JsonField("label")
        private var labelRaw: String? = null

        val label: String
            get() = labelRaw?.trim().orEmpty()
    }
}
