/*
 * Names the fanclub/badge/current endpoint, which takes no request fields, and nests Bean for the
 * reply's anchor id, club name, level and badge look.
 */
package com.syvonor.liveApp.http.api.fanclub

import app.net.http.HttpApi

import com.google.gson.annotations.SerializedName as JsonField

/** 用户当前佩戴徽章. */
class FanClubBadgeCurrentApi : HttpApi {

    override fun getPath(): String = "fanclub/badge/current"

    /**
     * Every field is private with no getter; when a key is missing from the reply, the field keeps
     * its initializer default, such as 0 or null.
     */
    class Bean {
        @JsonField("anchor_id") private var anchorId: Long = 0L
        @JsonField("fan_club_name") private var fanClubName: String? = null
        private var level: Int = 0
        @JsonField("badge_icon") private var badgeIcon: String? = null
        @JsonField("badge_color") private var badgeColor: String? = null

    }

}
