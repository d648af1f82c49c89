/*
 * Lists the current user's fan club memberships from fanclub/mine, paged by page and page_size. It
 * takes no anchor id, and its setters clamp values below 1 to 1. Each Item in the reply pairs an
 * anchor with the club name, level and intimacy. Getters trim the strings, turn a null nickname or
 * club name into "", and turn a blank avatar into null.
 */
package com.syvonor.liveApp.http.api.fanclub

import app.net.http.HttpApi

import com.google.gson.annotations.SerializedName as JsonField

/**
 * "我的粉丝团" 列表.
 */
class FanClubMineApi : HttpApi {

    private var page: Int = 1
    private var page_size: Int = 20

    /**
     * setPage(0) stores 1 and setPage(5) stores 5; there is no upper limit.
     */
    fun setPage(page: Int) {
        this.page = if (page < 1) 1 else page
    }

    fun setPageSize(page_size: Int) {
        this.page_size = if (page_size < 1) 1 else page_size
    }

    override fun getPath(): String = "fanclub/mine"

    class Bean {

        private var items: List<Item>? = null
        private var total: Long = 0L

        /**
         * Never returns null: an absent items array becomes an empty list.
         */
        fun getItems(): List<Item> = items ?: emptyList()
        fun getTotal(): Long = total

        class Item {

            @JsonField("anchor_id") private var anchorId: Long = 0L
            @JsonField("anchor_nickname") private var anchorNickname: String? = null
            @JsonField("anchor_avatar") private var anchorAvatar: String? = null
            private var level: Int = 0
            private var intimacy: Long = 0L
            @JsonField("total_intimacy") private var totalIntimacy: Long = 0L
            @JsonField("is_active") private var isActive: Boolean = false
            @JsonField("fan_club_id") private var fanClubId: Long = 0L
            @JsonField("fan_club_name") private var fanClubName: String? = null
            @JsonField("fan_club_icon") private var fanClubIcon: String? = null
            @JsonField("current_badge") private var currentBadge: String? = null

            /**
             * " " gives null and " b.jpg " gives "b.jpg", so a null result means there is no
             * usable avatar.
             */
            fun getAnchorAvatar(): String? = anchorAvatar?.trim()?.takeIf { it.isNotEmpty() }
            fun getAnchorId(): Long = anchorId
            /**
             * Trims and falls back to "", so a missing nickname shows as an empty string.
             */
            fun getAnchorNickname(): String = anchorNickname?.trim() ?: ""
            fun getFanClubName(): String = fanClubName?.trim() ?: ""
            fun getIntimacy(): Long = intimacy
            /**
             * The function can share the property's name only because the property is private, so
             * Kotlin emits no clashing accessor.
             */
            fun isActive(): Boolean = isActive
            fun getLevel(): Int = level
        }
    }

}
