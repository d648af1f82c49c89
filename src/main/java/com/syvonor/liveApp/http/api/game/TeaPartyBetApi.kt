/*
 * Builds a POST to tea-party/bet from the ingredient, room, bet count and request id given to its
 * setters, and Bean reads the reply's round id and diamond balance.
 */
package com.syvonor.liveApp.http.api.game

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import app.net.request.ApiConstants
import com.google.gson.annotations.SerializedName as JsonField

class TeaPartyBetApi : HttpApi, HttpMethodProvider {

    override fun getMethod(): HttpMethod
        = ApiConstants.POST

    override fun getPath(): String
        = "tea-party/bet"

    fun setBetCount(betCount: Int) {
        // Bet counts below 1 become 1, so 0 or -5 send 1; larger values pass unchanged.
        this.betCount = if (betCount < 1) 1 else betCount
    }

    fun setIngredientId(ingredientId: Long) {
        this.ingredientId = ingredientId
    }

    fun setRequestId(requestId: String) {
        this.requestId = requestId
    }

    fun setRoomId(roomId: Long) {
        this.roomId = roomId
    }

    @JsonField("ingredient_id")
    private var ingredientId: Long = 0

    @JsonField("room_id")
    private var roomId: Long = 0

    @JsonField("bet_count")
    private var betCount: Int = 1

    @JsonField("request_id")
    private var requestId: String = ""

    class Bean {
        @JsonField("round_id")
        private var roundId: Long = 0

        /**
         * Readable from outside but set only inside the class, so it holds what the reply carried,
         * or 0 if the reply lacks it.
         */
        @JsonField("diamond_balance")
        var diamondBalance: Long = 0
            private set
    }
}
