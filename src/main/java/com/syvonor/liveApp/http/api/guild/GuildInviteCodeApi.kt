/*
 * Describes the guild invite-code endpoint and the Gson model its response maps to. The model
 * exposes the counts and commissions read-only, and wraps the code and link in getters that never
 * return null.
 */
package com.syvonor.liveApp.http.api.guild

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName as JsonField

class GuildInviteCodeApi : HttpApi {

    override fun getPath(): String {
        return "guild/invite/code"
    }

    class Bean {
        @JsonField("invite_code")
        private var inviteCodeRaw: String? = null

        @JsonField("invite_url")
        private var inviteUrlRaw: String? = null

        @JsonField("invite_count")
        var inviteCount: Int = 0
            private set

        @JsonField("total_commission")
        var totalCommission: Int = 0
            private set

        @JsonField("cumulative_commission")
        private var cumulativeCommission: Int = 0

        @JsonField("today_commission")
        var todayCommission: Int = 0
            private set

        /**
         * A blank code passes ifBlank as null and then falls back to the same raw value, so "  "
         * comes back as "  ". Only a missing code becomes "". The inviteUrl getter below follows
         * the same rule.
         */
        val inviteCode: String
            get() = inviteCodeRaw?.ifBlank { null } ?: inviteCodeRaw ?: ""

        val inviteUrl: String
            get() = inviteUrlRaw?.ifBlank { null } ?: inviteUrlRaw ?: ""
    }
}
