/*
 * Loads one anchor's fan club profile. The caller sets anchor_id and the request goes to
 * fanclub/info. The reply parses into Bean, whose my_info object becomes a nested MemberInfo. Only
 * some fields have getters, and string getters trim their values so callers never get null.
 */
package com.syvonor.liveApp.http.api.fanclub

import app.net.http.HttpApi

import com.google.gson.annotations.SerializedName as JsonField

/**
 * 拉主播粉丝团资料.
 */
class FanClubInfoApi : HttpApi {

    private var anchor_id: Long = 0L

    fun setAnchorId(anchor_id: Long) {
        this.anchor_id = anchor_id
    }

    override fun getPath(): String = "fanclub/info"

    class Bean {

        private var id: Long = 0L
        private var name: String? = null
        private var icon: String? = null
        @JsonField("anchor_id") private var anchorId: Long = 0L
        @JsonField("join_price") private var joinPrice: Long = 0L
        @JsonField("max_level") private var maxLevel: Int = 0
        @JsonField("member_count") private var memberCount: Long = 0L
        /**
         * Null when my_info is absent or null in the reply, so callers of getMyInfo must handle
         * the null case.
         */
        @JsonField("my_info") private var myInfo: MemberInfo? = null

        /**
         * Trims and turns null into an empty string, e.g. " Stars " becomes "Stars" and a missing
         * name becomes "".
         */
        fun getName(): String = name?.trim() ?: ""
        fun getJoinPrice(): Long = joinPrice
        fun getMemberCount(): Long = memberCount
        fun getMyInfo(): MemberInfo? = myInfo

        /**
         * Read from the my_info object; only level, intimacy, the active flag and the next-level
         * threshold have getters.
         */
        class MemberInfo {
            private var level: Int = 0
            @JsonField("total_intimacy") private var totalIntimacy: Long = 0L
            private var intimacy: Long = 0L
            @JsonField("next_level_intimacy") private var nextLevelIntimacy: Long = 0L
            @JsonField("is_active") private var isActive: Boolean = false
            @JsonField("user_id") private var userId: Long = 0L
            @JsonField("badge_icon") private var badgeIcon: String? = null
            @JsonField("badge_color") private var badgeColor: String? = null
            @JsonField("current_badge") private var currentBadge: String? = null

            fun getIntimacy(): Long = intimacy
            /**
             * The function can share the property's name only because the property is private, so
             * Kotlin generates no isActive() accessor that would clash with it.
             */
            fun isActive(): Boolean = isActive
            fun getLevel(): Int = level
            fun getNextLevelIntimacy(): Long = nextLevelIntimacy
        }
    }

}
