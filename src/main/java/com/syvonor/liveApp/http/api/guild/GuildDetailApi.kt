/*
 * Builds a GET whose path embeds the guild id, and Bean reads a guild's details. Many Bean fields
 * list Gson alternate names, so any of several JSON keys fills the same field. Text getters return
 * trimmed strings, with null turned into empty, except getLogo, which returns null for a missing
 * or blank logo. The two resolved-id getters choose among family_id, guild_id and id, taking the
 * first positive value.
 */
package com.syvonor.liveApp.http.api.guild

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import com.google.gson.annotations.SerializedName as JsonField
import app.net.request.ApiConstants

class GuildDetailApi(private val guildId: Long) : HttpApi, HttpMethodProvider {

    override fun getMethod(): HttpMethod = ApiConstants.GET

    override fun getPath(): String {
        // Negative ids are sent as 0, so 42 gives "guild/42" and -5 gives "guild/0".
        val id = if (guildId < 0L) 0L else guildId
        return "guild/" + id
    }

    class Bean {

        @JsonField(value = "description", alternate = ["intro", "guild_desc", "desc"])
        private var description: String? = null

        @JsonField("family_id")
        private var familyId: Long = 0L

        @JsonField("guild_id")
        private var guildId: Long = 0L

        private var id: Long = 0L

        @JsonField(value = "name", alternate = ["guild_name"])
        private var name: String? = null

        @JsonField(value = "level", alternate = ["guild_level"])
        private var level: Int = 0

        @JsonField("commission_rate")
        private var commissionRate: Double = 0.0

        @JsonField(value = "commission", alternate = ["default_commission"])
        private var commission: String? = null

        @JsonField("owner_id")
        private var ownerId: Long = 0L

        /**
         * Defaults to -1 when my_role is absent.
         */
        @JsonField("my_role")
        private val myRole: Int = -1

        @JsonField(value = "leader_name", alternate = ["owner_name", "leader_nickname", "president_name"])
        private var leaderName: String? = null

        @JsonField("member_count")
        private var memberCount: Int = 0

        @JsonField(value = "owner_words", alternate = ["announcement", "notice", "slogan"])
        private var ownerWords: String? = null

        @JsonField(value = "logo", alternate = ["guild_logo", "cover_url", "cover"])
        private var logo: String? = null

        fun getDescription(): String = description?.trim().orEmpty()

        fun getName(): String = name?.trim().orEmpty()

        fun getLeaderName(): String = leaderName?.trim().orEmpty()

        fun getLevel(): Int = level

        fun getLogo(): String? = logo?.trim()?.takeIf { it.isNotEmpty() }

        fun getMemberCount(): Int = memberCount

        fun getMyRole(): Int = myRole

        fun getOwnerId(): Long = ownerId

        fun getOwnerWords(): String = ownerWords?.trim().orEmpty()

        /**
         * Example: family_id 0, guild_id 0 and id 7 give 7, while family_id 3 gives 3 whatever the
         * others hold.
         */
        fun getResolvedFamilyId(): Long = if (familyId > 0L) familyId else getResolvedGuildId()

        fun getResolvedGuildId(): Long =
            when {
                guildId > 0L -> guildId
                id > 0L -> id
                else -> 0L
            }
    }
}
