/*
 * Describes the membership/info request for one anchor, chosen through setAnchorId, and the Gson
 * model of its response. Bean accepts several alternative keys for the same value, such as
 * anchor_nickname or nickname, and member_count, total_members or count, and its getters pick the
 * first usable one. The nested MyStatus maps the my_status object, and TierItem maps each entry of
 * tiers.
 */
package com.syvonor.liveApp.http.api.membership

import app.net.http.HttpApi
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName as JsonField

class MembershipInfoApi : HttpApi {
    override fun getPath(): String = "membership/info"

    /**
     * Stays 0 until setAnchorId stores an anchor.
     */
    private var anchor_id = 0L

    fun setAnchorId(anchorId: Long) {
        anchor_id = anchorId
    }

    class Bean {
        @JsonField("anchor_id")
        private var anchorId: Long = 0
        @JsonField("anchor_nickname")
        private var anchorNickname: String? = null
        /**
         * Unannotated, so Gson reads the JSON key nickname; getDisplayName uses it only when
         * anchorNickname is null or blank.
         */
        private var nickname: String? = null
        @JsonField("nickname_color")
        private var nicknameColor: String? = null
        @JsonField("avatar_url")
        private var avatarUrl: String? = null
        private var avatar: String? = null
        private var price: Long = 0
        @JsonField("price_diamond")
        private var priceDiamond: Long = 0
        @JsonField("badge_icon")
        private var badgeIcon: String? = null
        @JsonField("badge_color")
        private var badgeColor: String? = null
        @JsonField("barrage_color")
        private var barrageColor: String? = null
        @JsonField("member_count")
        private var memberCount: Int = 0
        @JsonField("total_members")
        private var totalMembers: Int = 0
        private var count: Int = 0
        @JsonField("my_status")
        private var myStatus: MyStatus? = null
        @JsonField("can_renew")
        private var canRenew: Boolean = false
        @JsonField("can_subscribe")
        private var canSubscribe: Boolean = false
        @JsonField("has_plan")
        private var hasPlan: Boolean = false
        @JsonField("cover_url")
        private var coverUrl: String? = null
        private var id: Long = 0
        private var name: String? = null
        @JsonField("duration_days")
        private var durationDays: Int = 0
        @JsonField("privileges")
        private var privileges: JsonElement? = null
        /**
         * Gson fills this with TierItem objects; it stays null when the key is missing.
         */
        private var tiers: List<TierItem>? = null
        @JsonField("viewer_role")
        private var viewerRole: String? = null

        /**
         * Trims anchorNickname and returns it if non-empty, otherwise the trimmed nickname, or an
         * empty string when both are null; anchor_nickname "  " with nickname " Mia " gives "Mia".
         */
        fun getDisplayName(): String {
            return anchorNickname?.trim()?.takeIf { it.isNotEmpty() }
                ?: nickname?.trim().orEmpty()
        }

        /**
         * Returns the first positive count in the order member_count, total_members, count, so
         * member_count 0 with total_members 12 yields 12, and zero or negative values everywhere
         * give 0.
         */
        fun getMemberCount(): Int {
            return when {
                memberCount > 0 -> memberCount
                totalMembers > 0 -> totalMembers
                count > 0 -> count
                else -> 0
            }
        }

        fun getMyStatus(): MyStatus? = myStatus
        /**
         * Reads the unannotated price key, not price_diamond.
         */
        fun getPrice(): Long = price

        class MyStatus {
            @JsonField("is_member")
            private var isMember: Boolean = false
            private var status: Int = 0
            @JsonField("start_at")
            private var startAt: Long = 0
            @JsonField("expire_at")
            private var expireAt: Long = 0
            private var tier: Int = 0
            @JsonField("total_months")
            private var totalMonths: Int = 0
            @JsonField("membership_id")
            private var membershipId: Long = 0
            @JsonField("auto_renew")
            private var autoRenew: Boolean = false

            /**
             * Returned as sent, with no conversion between seconds and milliseconds.
             */
            fun getExpireAt(): Long = expireAt
            fun isMember(): Boolean = isMember
        }

        class TierItem {
            private var tier: Int = 0
            @JsonField("duration_days")
            private var durationDays: Int = 0
            private var price: Long = 0
            @JsonField("original_price")
            private var originalPrice: Long = 0
            @JsonField("first_discount")
            private var firstDiscount: Int = 0
            private var name: String? = null
        }
    }
}
