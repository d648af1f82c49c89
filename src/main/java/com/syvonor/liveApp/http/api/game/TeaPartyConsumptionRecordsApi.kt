/*
 * Describes a paged request to tea-party/record/consumption and its reply. The page and pageSize
 * fields hold paging state that the reset methods restore, and Bean wraps the record list. Each
 * Record reports bet count, diamond cost, creation time, result text, icons and the rewards it
 * earned, reusing the shared Reward type.
 */
package com.syvonor.liveApp.http.api.game

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName as JsonField
import app.math.coerceIn

class TeaPartyConsumptionRecordsApi : HttpApi {

    override fun getPath(): String
        = "tea-party/record/consumption"

    fun resetPage() {
        this.page = 1
    }

    fun resetPageSize() {
        this.pageSize = 50.coerceIn(1, 100)
    }

    private var page: Int = 1

    @JsonField("page_size")
    private var pageSize: Int = 20

    class Bean {
        /**
         * A missing records field yields an empty list rather than null.
         */
        val records: List<Record>
            get() = rawRecords ?: ArrayList()

        @JsonField("records")
        private var rawRecords: List<Record>? = null
    }

    class Record {
        /**
         * Trimmed result text; an absent bet_result gives an empty string.
         */
        val betResult: String
            get() = rawBetResult?.trim() ?: ""

        /**
         * Empty when the JSON has no rewards, so callers can iterate without a null check.
         */
        val rewards: List<Reward>
            get() = rawRewards ?: ArrayList()

        val animalIcon: String
            get() = rawAnimalIcon?.trim() ?: ""

        val ingredientIcon: String
            get() = rawIngredientIcon?.trim() ?: ""

        @JsonField("bet_count")
        var betCount: Long = 0
            private set

        @JsonField("diamond_cost")
        var diamondCost: Long = 0
            private set

        @JsonField("created_at")
        var createdAt: Long = 0
            private set

        @JsonField("rewards")
        private var rawRewards: List<Reward>? = null

        @JsonField("bet_result")
        private var rawBetResult: String? = null

        @JsonField("animal_icon")
        private var rawAnimalIcon: String? = null

        @JsonField("animal_name")
        private var rawAnimalName: String? = null

        @JsonField("ingredient_icon")
        private var rawIngredientIcon: String? = null

        @JsonField("ingredient_name")
        private var rawIngredientName: String? = null
    }
}
