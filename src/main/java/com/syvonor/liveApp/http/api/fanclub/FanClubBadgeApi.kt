/*
 * Names the fanclub/badge endpoint without overriding the request method, unlike the POST classes
 * in this package, and nests Bean as the shape of its JSON reply.
 */
package com.syvonor.liveApp.http.api.fanclub

import app.net.http.HttpApi

import com.google.gson.annotations.SerializedName as JsonField

class FanClubBadgeApi : HttpApi {

    private var anchor_id: Long = 0L

    override fun getPath(): String = "fanclub/badge"

    /**
     * Bean fields are all private with no getters; keys map through JsonField, the SerializedName
     * alias, while level has no annotation and so matches its JSON key by field name.
     */
    class Bean {
        @JsonField("is_active") private var isActive: Boolean = false
        @JsonField("badge_icon") private var badgeIcon: String? = null
        @JsonField("badge_color") private var badgeColor: String? = null
        @JsonField("fan_club_name") private var fanClubName: String? = null
        @JsonField("entry_effect") private var entryEffect: String? = null
        private var level: Int = 0

    }

}
