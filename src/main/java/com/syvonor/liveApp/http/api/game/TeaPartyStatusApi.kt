/*
 * Requests tea-party/status for the room set through setRoomId and maps the reply into Bean and
 * its nested types. Bean carries server time, diamond balance, a status code, the current Round,
 * the user's BetSummary list, a CumulativeAward, the last DrawResult and the Ingredient list.
 * Nested objects stay null when the reply omits them. List getters replace a missing list with an
 * empty one, and string getters trim and default to an empty string.
 */
package com.syvonor.liveApp.http.api.game

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName as JsonField

class TeaPartyStatusApi : HttpApi {

    override fun getPath(): String
        = "tea-party/status"

    fun setRoomId(roomId: Long) {
        this.roomId = roomId
    }

    @JsonField("room_id")
    private var roomId: Long = 0

    class Bean {
        @JsonField("server_time")
        var serverTime: Long = 0
            private set

        @JsonField("diamond_balance")
        var diamondBalance: Long = 0
            private set

        /**
         * No annotation, so Gson reads it from a key named status.
         */
        var status: Int = 0
            private set

        /**
         * Null when there is no current_round object in the reply.
         */
        @JsonField("current_round")
        var currentRound: Round? = null
            private set

        @JsonField("my_bets")
        private var rawMyBets: List<BetSummary>? = null

        @JsonField("cumulative_award")
        var cumulativeAward: CumulativeAward? = null
            private set

        @JsonField("draw_result")
        var drawResult: DrawResult? = null
            private set

        @JsonField("activity_id")
        private var activityId: Long = 0

        @JsonField("activity_name")
        private var activityName: String? = null

        @JsonField("rule_title")
        private var ruleTitle: String? = null

        @JsonField("rule_content")
        private var ruleContent: String? = null

        @JsonField("ingredients")
        private var rawIngredients: List<Ingredient>? = null

        private var animals: List<Animal>? = null

        val myBets: List<BetSummary>
            get() = rawMyBets ?: ArrayList()

        val ingredients: List<Ingredient>
            get() = rawIngredients ?: ArrayList()
    }

    class Round {
        /**
         * roundId and betEndAt are the only public fields of a round; the round number, start time
         * and status are parsed but kept private.
         */
        @JsonField("round_id")
        var roundId: Long = 0
            private set

        @JsonField("round_no")
        private var roundNo: Long = 0

        @JsonField("bet_start_at")
        private var betStartAt: Long = 0

        @JsonField("bet_end_at")
        var betEndAt: Long = 0
            private set

        private var status: Int = 0
    }

    /**
     * One of the user's bets: the ingredient chosen and how many times it was bet.
     */
    class BetSummary {
        @JsonField("ingredient_id")
        var ingredientId: Long = 0
            private set

        @JsonField("bet_count")
        var betCount: Int = 0
            private set
    }

    class CumulativeAward {
        private var enabled: Boolean = false

        /**
         * Read from progress_percent as a whole number; 0 when absent.
         */
        @JsonField("progress_percent")
        var progressPercent: Int = 0
            private set

        @JsonField("current_amount")
        private var currentAmount: Long = 0
        @JsonField("threshold_amount")
        private var thresholdAmount: Long = 0
        @JsonField("participant_count")
        private var participantCount: Int = 0
        @JsonField("cycle_no")
        private var cycleNo: Int = 0

        /**
         * Maps the draw_triggered key; Kotlin names the getter isDrawTriggered.
         */
        @JsonField("draw_triggered")
        var isDrawTriggered: Boolean = false
            private set
    }

    /**
     * Outcome of a cumulative draw cycle: cycle number, whether the user won, and trimmed gift
     * icon and name. Winner id, gift id and count are kept private.
     */
    class DrawResult {
        @JsonField("cycle_no")
        var cycleNo: Int = 0
            private set

        @JsonField("draw_at")
        private var drawAt: Long = 0

        @JsonField("is_winner")
        var isWinner: Boolean = false
            private set

        @JsonField("gift_icon")
        private var rawGiftIcon: String? = null

        @JsonField("gift_name")
        private var rawGiftName: String? = null

        @JsonField("winner_user_id")
        private var winnerUserId: Long = 0

        @JsonField("gift_id")
        private var giftId: Long = 0

        @JsonField("gift_count")
        private var giftCount: Int = 0

        val giftIcon: String
            get() = rawGiftIcon?.trim() ?: ""

        val giftName: String
            get() = rawGiftName?.trim() ?: ""
    }

    class Ingredient {
        var id: Long = 0
            private set

        /**
         * Declared val with default 1, so 1 is the value when max_bet_count is missing.
         */
        @JsonField("max_bet_count")
        val maxBetCount: Int = 1

        @JsonField("price_diamonds")
        private var priceDiamonds: Long = 0

        private var icon: String? = null

        @JsonField("name")
        private var rawName: String? = null

        /**
         * Maps enabled to isEnabled; false when the key is missing.
         */
        @JsonField("enabled")
        var isEnabled: Boolean = false
            private set

        val name: String
            get() = rawName?.trim() ?: ""
    }

    /**
     * An animal linked to an ingredient through ingredient_id; icon, name and id map by their own
     * field names, and none are exposed outside the class.
     */
    class Animal {
        private var icon: String? = null

        @JsonField("ingredient_id")
        private var ingredientId: Long = 0

        private var name: String? = null

        private var id: Long = 0
    }
}
