/*
 * Sends a POST to tea-party/settle for the round set through setRoundId. Bean reads whether the
 * user bet in that round, the animal name, the result text and the rewards.
 */
package com.syvonor.liveApp.http.api.game

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import app.net.request.ApiConstants
import com.google.gson.annotations.SerializedName as JsonField

class TeaPartySettleApi : HttpApi, HttpMethodProvider {

    override fun getMethod(): HttpMethod
        = ApiConstants.POST

    override fun getPath(): String
        = "tea-party/settle"

    /**
     * The round id stays 0 if this is never called before the request is sent.
     */
    fun setRoundId(roundId: Long) {
        this.roundId = roundId
    }

    @JsonField("round_id")
    private var roundId: Long = 0

    class Bean {
        @JsonField("has_bet_current_round")
        var hasBetCurrentRound: Boolean = false
            private set

        /**
         * Empty list, not null, when the reply has no rewards.
         */
        val rewards: List<Reward>
            get() = rawRewards ?: ArrayList()

        val animalName: String
            get() = rawAnimalName?.trim() ?: ""

        val betResult: String
            get() = rawBetResult?.trim() ?: ""

        @JsonField("rewards")
        private var rawRewards: List<Reward>? = null

        @JsonField("animal_name")
        private var rawAnimalName: String? = null

        @JsonField("bet_result")
        private var rawBetResult: String? = null
    }
}
