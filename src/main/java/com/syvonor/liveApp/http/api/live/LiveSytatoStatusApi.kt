/*
 * Describes the "live/sytato/status" request, which carries only a room id and, unlike the other
 * live/sytato requests, does not implement HttpMethodProvider. The nested classes model the reply:
 * Bean is the room-level state, SessionBean the active session, SessionSeat one seat, LayoutItem
 * one user's rectangle on the mix canvas, and MixCanvas the canvas size. MixCanvas.toConfig turns
 * that size into CanvasConfig.Options, with fallbacks for bad values. Null lists are hidden behind
 * getters that return empty lists.
 */
package com.syvonor.liveApp.http.api.live

import canvas.CanvasConfig
import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName as JsonField

class LiveSytatoStatusApi : HttpApi {
    private var room_id: Long = 0L

    fun setRoomId(room_id: Long) {
        this.room_id = room_id
    }


    override fun getPath(): String {
        return "live/sytato/status"
    }

    data class Bean(
        /// 是否允许观众发起连麦申请。
        @JsonField("allow_user_sytato") val allowUserSytato: Boolean = true,

        /// 是否允许主播发起连麦。
        @JsonField("allow_anchor_sytato") private val allowAnchorSytato: Boolean = true,

        /// 当前房间是否存在活动连麦会话。
        @JsonField("has_active_session") val hasActiveSession: Boolean = false,

        /// 当前活动连麦会话摘要。
        @JsonField("session") val session: SessionBean? = null,

        /// 当前连麦者布局项。
        @JsonField("layout_items") private val layoutItems: List<LayoutItem>? = null,

        @JsonField("mix_pull_url") private val mixPullUrl: String? = null,
        @JsonField("mix_pull_url_flv") private val mixPullUrlFlv: String? = null,
        @JsonField("mix_pull_url_rtmp") private val mixPullUrlRtmp: String? = null,
        @JsonField("mix_pull_url_hls") private val mixPullUrlHls: String? = null,
        /// 当前合流画布配置。
        @JsonField("mix_canvas") val mixCanvas: MixCanvas? = null,
    ) {
        /**
         * Returns an empty list when layout_items is absent or null, so callers can iterate
         * without a null check.
         */
        fun getLayoutItems(): List<LayoutItem> = layoutItems.orEmpty()
    }

    /// 连麦者在画布中的布局项。
    class LayoutItem {
        @JsonField("user_id") var userId: Long = 0L
        /**
         * Starts at -1, unlike SessionSeat.seatIndex, which starts at 0.
         */
        @JsonField("seat_index") val seatIndex: Int = -1
        @JsonField("label") private var label: String? = null
        @JsonField("x") var x: Float = 0f
        @JsonField("y") var y: Float = 0f
        @JsonField("w") var w: Float = 0f
        @JsonField("h") var h: Float = 0f

        /**
         * Trims surrounding whitespace, and a missing label becomes an empty string.
         */
        fun getLabel(): String = label?.trim().orEmpty()
    }

    /// 合流画布配置。
    class MixCanvas {
        /// 字段缺省时沿用默认画布；toConfig 对非正宽高或负的 display_top 回退默认值（720x520 + 0.1171875）。
        @JsonField("width") private val width: Int = 720
        @JsonField("height") private val height: Int = 520
        @JsonField("display_top") private val displayTop: Float = 0.1171875f

        /**
         * Arguments are passed in the order display top, width, height. For example, width 0,
         * height 600 and display_top -0.5 give Options(0.1171875, 720, 600).
         */
        fun toConfig(): CanvasConfig.Options {
            return CanvasConfig.Options(
                displayTop.takeIf { it >= 0f } ?: 0.1171875f,
                width.takeIf { it > 0 } ?: 720,
                height.takeIf { it > 0 } ?: 520,
            )
        }
    }

    /**
     * Applies the same null-to-empty handling of layout_items as Bean, and adds a seat list and a
     * derived pull address.
     */
    data class SessionBean(
        @JsonField("session_id") private val sessionId: Long = 0L,
        @JsonField("room_id") private val roomId: Long = 0L,
        /// 连麦布局模式。
        @JsonField("link_mode") val linkMode: Int = 0,
        @JsonField("max_seats") private val maxSeats: Int = 0,
        @JsonField("status") private val status: Int = 0,
        @JsonField("mix_pull_url") private val mixPullUrl: String? = null,
        @JsonField("mix_pull_url_flv") private val mixPullUrlFlv: String? = null,
        @JsonField("mix_pull_url_rtmp") private val mixPullUrlRtmp: String? = null,
        @JsonField("mix_pull_url_hls") private val mixPullUrlHls: String? = null,
        /// 当前座位表。
        @JsonField("seats") private val seats: List<SessionSeat>? = null,
        /// 连麦布局项。
        @JsonField("layout_items") private val layoutItems: List<LayoutItem>? = null,
        /// 合流画布尺寸配置。
        @JsonField("mix_canvas") val mixCanvas: MixCanvas? = null,
    ) {
        fun getLayoutItems(): List<LayoutItem> = layoutItems.orEmpty()

        /// 合流拉流地址，由 LiveRoomStateApi 从各协议地址中选取。
        val pullUrl: String? get() = LiveRoomStateApi.firstNonBlank(mixPullUrl, mixPullUrlFlv, mixPullUrlRtmp, mixPullUrlHls)

        /**
         * Returns an empty list when seats is absent or null.
         */
        fun getSeats(): List<SessionSeat> = seats.orEmpty()
    }

    class SessionSeat {
        @JsonField("seat_index") var seatIndex: Int = 0
        @JsonField("user_id") var userId: Long = 0L
        /**
         * Defaults to 1, the same as the link_type default in LiveSytatoUserRequestApi.
         */
        @JsonField("link_type") val linkType: Int = 1
        @JsonField("muted") var muted: Boolean = false
        @JsonField("video_muted") var videoMuted: Boolean = false
        @JsonField("locked") var locked: Boolean = false
    }
}
