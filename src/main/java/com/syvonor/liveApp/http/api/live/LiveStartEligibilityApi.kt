/*
 * Queries live/start-eligibility, which takes no request fields. The reply is mapped into flags
 * for anchor authentication, guild membership, face verification and whether a live stream can
 * start. anchorRejectReason reads trimmed and is empty when missing.
 */
package com.syvonor.liveApp.http.api.live

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName as JsonField

/**
 * 开播前检测：公会身份 + 公会等级 + 实名验证状态
 */
class LiveStartEligibilityApi : HttpApi {

    override fun getPath(): String = "live/start-eligibility"

    class Bean {
        @JsonField("anchor_auth_passed")
        var anchorAuthPassed: Boolean = false

        @JsonField("anchor_auth_status")
        var anchorAuthStatus: Int = 0

        @JsonField("anchor_reject_reason")
        private var anchorRejectReasonRaw: String? = null
        val anchorRejectReason: String
            get() = anchorRejectReasonRaw?.trim().orEmpty()

        @JsonField("anchor_can_resubmit")
        private var anchorCanResubmit: Boolean = false

        @JsonField("can_start_live")
        var canStartLive: Boolean = false

        @JsonField("in_guild")
        var inGuild: Boolean = false

        /**
         * Null when the guild key is absent, so check it before reading any guild field.
         */
        var guild: Guild? = null

        @JsonField("need_face_verify")
        var needFaceVerify: Boolean = false
    }

    class Guild {
        @JsonField("guild_id")
        var guildId: Long = 0

        @JsonField("guild_name")
        var guildName: String? = null

        @JsonField("guild_logo")
        var guildLogo: String? = null

        var role: Int = 0

        @JsonField("guild_status")
        var guildStatus: Int = 0

        var level: Int = 0

        @JsonField("member_count")
        var memberCount: Int = 0

        @JsonField("joined_at")
        var joinedAt: Long = 0
    }
}
