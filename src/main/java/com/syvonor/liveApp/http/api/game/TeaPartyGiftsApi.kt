/*
 * Requests the tea-party/gifts list for one room and maps the reply. Bean holds activity data and
 * a list of Items, and each Item pairs an animal with a nullable Ingredient and a list of
 * GiftRewards. Every text getter trims its raw value and returns an empty string for null, and
 * list getters return empty lists in place of null.
 */
package com.syvonor.liveApp.http.api.game

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName as JsonField

class TeaPartyGiftsApi : HttpApi {

    override fun getPath(): String
        = "tea-party/gifts"

    fun setRoomId(roomId: Long) {
        this.roomId = roomId
    }

    @JsonField("room_id")
    private var roomId: Long = 0

    class Bean {
        /**
         * A missing list in the reply gives an empty list, never null.
         */
        val list: List<Item>
            get() = rawList ?: ArrayList()

        @JsonField("server_time")
        private var serverTime: Long = 0

        @JsonField("activity_id")
        private var activityId: Long = 0

        @JsonField("activity_name")
        private var activityName: String? = null

        @JsonField("list")
        private var rawList: List<Item>? = null
    }

    class Item {
        /**
         * Stays null when the item has no ingredient key, since it has no default object, so
         * callers must check it.
         */
        var ingredient: Ingredient? = null
            private set

        val rewards: List<GiftReward>
            get() = rawRewards ?: ArrayList()

        val animalIcon: String
            get() = rawAnimalIcon?.trim() ?: ""

        val animalName: String
            get() = rawAnimalName?.trim() ?: ""

        @JsonField("animal_id")
        private var animalId: Long = 0

        @JsonField("rewards")
        private var rawRewards: List<GiftReward>? = null

        @JsonField("animal_icon")
        private var rawAnimalIcon: String? = null

        @JsonField("animal_name")
        private var rawAnimalName: String? = null
    }

    class Ingredient {
        val icon: String
            get() = rawIcon?.trim() ?: ""

        val name: String
            get() = rawName?.trim() ?: ""

        /**
         * Read from price_diamonds; defaults to 0 when the reply omits it.
         */
        @JsonField("price_diamonds")
        var priceDiamonds: Long = 0
            private set

        @JsonField("max_bet_count")
        private val maxBetCount: Int = 1
        /**
         * Without annotations these map to JSON keys named id and enabled.
         */
        private var id: Long = 0
        private var enabled: Boolean = false

        @JsonField("icon")
        private var rawIcon: String? = null

        @JsonField("name")
        private var rawName: String? = null
    }

    /**
     * One reward entry for an item, with trimmed gift icon and name and a total value in diamonds;
     * the other fields are read from JSON but kept private.
     */
    class GiftReward {
        val giftIcon: String
            get() = rawGiftIcon?.trim() ?: ""

        val giftName: String
            get() = rawGiftName?.trim() ?: ""

        @JsonField("total_value_diamonds")
        var totalValueDiamonds: Long = 0
            private set

        @JsonField("reward_id")
        private var rewardId: Long = 0
        @JsonField("gift_id")
        private var giftId: Long = 0
        private var weight: Int = 0
        private var count: Int = 0

        @JsonField("gift_price_diamonds")
        private var giftPriceDiamonds: Long = 0

        @JsonField("gift_icon")
        private var rawGiftIcon: String? = null

        @JsonField("gift_name")
        private var rawGiftName: String? = null
    }
}
