/*
 * Describes the endpoint that returns the caller's own guild state: membership, a pending
 * application and guild details. Many fields accept several response keys through Gson alternate
 * names. Derived getters turn the raw values into display text and a single id. The id getters
 * build on each other: guildId and familyId both fall back to guildIdFallback, which reads
 * guild_id and then id.
 */
package com.syvonor.liveApp.http.api.guild

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName as JsonField

class GuildMyApi : HttpApi {

    override fun getPath(): String {
        return "guild/my"
    }

    class Bean {
        @JsonField("apply_guild_id")
        var applyGuildId: Long = 0
            private set

        @JsonField("family_id")
        private var familyIdRaw: Long = 0

        /**
         * Gson accepts "name" or "guild_name". When both appear in one response, the one read last
         * wins.
         */
        @JsonField(alternate = ["guild_name"], value = "name")
        private var nameRaw: String? = null

        @JsonField(alternate = ["guild_logo", "cover_url", "cover"], value = "logo")
        private var logoRaw: String? = null

        private var id: Long = 0
        @JsonField("guild_id")
        private var guildIdRaw: Long = 0

        @JsonField("guild_status")
        var guildStatus: Int = 0
            private set

        @JsonField("apply_status")
        private var applyStatus: Int = 0

        @JsonField(alternate = ["guild_level"], value = "level")
        var level: Int = 0
            private set

        @JsonField("in_guild")
        private var inGuild: Boolean = false

        @JsonField(alternate = ["intro", "guild_desc", "desc", "guild_intro", "guild_description"], value = "description")
        private var description: String? = null

        @JsonField(alternate = ["leader_name", "owner_name", "leader_nickname", "president_name"], value = "owner_nickname")
        private var leaderName: String? = null

        /**
         * Stays -1 when neither "role" nor "my_role" is present, because Gson keeps the default
         * set by the no-argument constructor.
         */
        @JsonField(alternate = ["my_role"], value = "role")
        val myRole: Int = -1

        @JsonField(alternate = ["commission"], value = "commission_rate")
        private var commissionTextRaw: String? = null

        @JsonField("default_commission")
        private var defaultCommission: Int = 0

        @JsonField("default_commission_rate")
        private var defaultCommissionRate: Int = 0

        @JsonField("member_count")
        var memberCount: Int = 0
            private set

        @JsonField("apply_time")
        var applyTime: Long = 0
            private set

        @JsonField("joined_at")
        private var joinedAt: Long = 0

        @JsonField(alternate = ["announcement", "notice", "slogan"], value = "owner_words")
        private var ownerWords: String? = null

        @JsonField("reject_reason")
        private var rejectReasonRaw: String? = null

        @JsonField("owner_id")
        var ownerId: Long = 0
            private set

        val name: String
            get() = nameRaw?.trim().orEmpty()

        val logo: String?
            get() {
                val s = logoRaw?.trim().orEmpty()
                return if (s.isEmpty()) null else s
            }

        val rejectReason: String
            get() = rejectReasonRaw?.trim().orEmpty()

        val commissionText: String
            get() {
                // default_commission_rate is checked before default_commission, and only a
                // positive number is used. For example, 0 and 15 yield "15%".
                val rate = when {
                    defaultCommissionRate > 0 -> defaultCommissionRate
                    defaultCommission > 0 -> defaultCommission
                    else -> 0
                }
                return if (rate > 0) {
                    "$rate%"
                } else {
                    // With no positive default, the raw text is used and a percent sign is added
                    // when missing. "20" gives "20%", "20%" stays as it is, and blank gives "".
                    val raw = commissionTextRaw?.trim().orEmpty()
                    when {
                        raw.isEmpty() -> ""
                        raw.endsWith("%") -> raw
                        else -> "$raw%"
                    }
                }
            }

        val isInGuild: Boolean
            get() = inGuild

        /**
         * True only when the user is outside a guild and apply_status is exactly 1. Any other
         * status gives false.
         */
        val canApply: Boolean
            get() = !inGuild && applyStatus == 1

        val guildIdFallback: Long
            get() = when {
                // Only positive ids count, so guild_id 0 with id 7 gives 7.
                guildIdRaw > 0L -> guildIdRaw
                id > 0L -> id
                else -> 0L
            }

        val guildId: Long
            get() = when {
                // A target in apply_guild_id takes priority over the guild this record describes.
                // A result of 0 means no positive id was found.
                applyGuildId > 0L -> applyGuildId
                guildIdFallback > 0L -> guildIdFallback
                else -> 0L
            }

        /**
         * Uses family_id when it is positive, otherwise the same guild_id/id fallback. With
         * family_id 0 and guild_id 9, the result is 9.
         */
        val familyId: Long
            get() = when {
                familyIdRaw > 0L -> familyIdRaw
                else -> guildIdFallback
            }
    }
}
