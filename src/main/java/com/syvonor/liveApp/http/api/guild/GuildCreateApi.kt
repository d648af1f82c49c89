/*
 * Builds a POST to "guild/create" holding the fields for a new guild application, keyed by their
 * snake_case field names. Bean reads a single guild_id value.
 */
package com.syvonor.liveApp.http.api.guild

import app.math.coerceIn
import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import com.google.gson.annotations.SerializedName as JsonField
import app.net.request.ApiConstants

class GuildCreateApi : HttpApi, HttpMethodProvider {

    /**
     * Starts at 0, the bottom of the allowed range; through setAnchorScale a value of 5 is stored
     * as 3 and -1 as 0.
     */
    private var anchor_scale = 0

    private var name = ""
    private var logo = ""

    private var description: String = ""

    private var company_name: String = ""

    private var credit_code: String = ""

    private var business_license: String = ""

    private var real_name: String = ""

    private var id_number: String = ""

    private var id_card_front: String = ""

    private var id_card_back: String = ""

    private var phone: String = ""

    private var wechat: String = ""

    private var platform_experience: String = ""

    private var bank_account_name: String = ""

    private var bank_account_number: String = ""

    private var bank_name: String = ""

    override fun getMethod(): HttpMethod = ApiConstants.POST

    fun setAnchorScale(value: Int) {
        // Clamped to 0..3 before storing.
        anchor_scale = value.coerceIn(0, 3)
    }

    override fun getPath(): String = "guild/create"

    fun setDescription(value: String) {
        // Each text setter stores the value trimmed.
        description = value.trim()
    }

    fun setLogo(value: String) {
        logo = value.trim()
    }

    fun setName(value: String) {
        name = value.trim()
    }

    fun setPhone(value: String) {
        phone = value.trim()
    }

    fun setPlatformExperience(value: String) {
        platform_experience = value.trim()
    }

    fun setWechat(value: String) {
        wechat = value.trim()
    }

    class Bean {

        @JsonField("guild_id")
        private var guildId: Long = 0L

        /**
         * Stays 0 when guild_id is absent.
         */
        fun getGuildId(): Long = guildId
    }
}
