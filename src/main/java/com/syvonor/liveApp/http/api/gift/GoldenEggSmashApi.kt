/*
 * Builds a POST request carrying anchor, room, tier, draw count and idempotency key. The caller
 * fills these through setters. getPath returns whatever path was given to the constructor. Bean
 * holds a diamond balance, a total stream value and a list of Reward rows. Its getters, and those
 * of Reward, turn a missing list into an empty one and missing text into a trimmed empty string.
 */
package com.syvonor.liveApp.http.api.gift

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import com.google.gson.annotations.SerializedName as JsonField
import app.net.request.ApiConstants

class GoldenEggSmashApi(private val apiPath: String) : HttpApi, HttpMethodProvider {

    /**
     * Without an argument the request uses "gift/egg/smash" as its path.
     */
    constructor() : this("gift/egg/smash")

    @JsonField("anchor_id")
    private var anchor_id: Long = 0L

    @JsonField("room_id")
    private var room_id: Long = 0L

    @JsonField("tier")
    private var tier: Int = 1

    @JsonField("draw_count")
    private var draw_count: Int = 1

    @JsonField("idempotency_key")
    private var idempotency_key: String = ""

    override fun getMethod(): HttpMethod = ApiConstants.POST

    fun setAnchorId(anchorId: Long) {
        anchor_id = anchorId
    }

    override fun getPath(): String = apiPath

    fun setDrawCount(count: Int) {
        // Counts below 1 are raised to 1, so 0 or -3 becomes 1 while 5 stays 5; setTier stores its
        // value with no such check.
        draw_count = if (count < 1) 1 else count
    }

    fun setIdempotencyKey(idempotencyKey: String) {
        idempotency_key = idempotencyKey
    }

    fun setRoomId(roomId: Long) {
        room_id = roomId
    }

    fun setTier(tier: Int) {
        this.tier = tier
    }

    class Bean {
        @JsonField("diamond_balance")
        private var diamondBalance: Long = 0L

        @JsonField("expire_at")
        private var expireAt: Long = 0L

        private var rewards: List<Reward>? = null

        @JsonField("total_stream_value")
        private var totalStreamValue: Long = 0L

        fun getDiamondBalance(): Long = diamondBalance

        /**
         * A missing rewards array yields a fresh empty ArrayList, so callers can iterate without a
         * null check.
         */
        fun getRewards(): List<Reward> = rewards ?: ArrayList()

        fun getTotalStreamValue(): Long = totalStreamValue
    }

    class Reward {
        private var avatar: String? = null

        private var count: Int = 0

        @JsonField("created_at")
        private var createdAt: Long = 0L

        @JsonField("gift_icon")
        private var giftIcon: String? = null

        @JsonField("gift_name")
        private var giftName: String? = null

        @JsonField("gender")
        private val gender: Int = 1

        private var nickname: String? = null

        @JsonField("stream_value")
        private var streamValue: Long = 0L

        private var tier: Int = 0

        @JsonField("user_id")
        private var userId: Long = 0L

        /**
         * Each text getter maps null to an empty string and trims, so " a.png " comes back as
         * "a.png".
         */
        fun getAvatar(): String = avatar.orEmpty().trim()

        fun getCount(): Int = count

        fun getCreatedAt(): Long = createdAt

        fun getGender(): Int = gender

        fun getGiftIcon(): String = giftIcon.orEmpty().trim()

        fun getGiftName(): String = giftName.orEmpty().trim()

        fun getNickname(): String = nickname.orEmpty().trim()

        fun getStreamValue(): Long = streamValue

        fun getTier(): Int = tier
    }
}
