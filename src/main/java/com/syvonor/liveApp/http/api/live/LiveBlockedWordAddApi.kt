package com.syvonor.liveApp.http.api.live

import ca.HttpApi
import ca.HttpMethod
import ca.HttpMethodProvider
import ha.ApiConstants

class LiveBlockedWordAddApi : HttpApi, HttpMethodProvider {

    private var room_id: Long = 0

    private var word: String = ""

    fun setRoomId(roomId: Long) {
        this.room_id = roomId
    }

    /**
     * Stored trimmed, so " spam " is held as "spam", and a blank word becomes empty.
     */
    fun setWord(word: String) {
        this.word = word.trim()
    }

    override fun getPath(): String {
        return "live/blocked-word"
    }

    override fun getMethod(): HttpMethod {
        return ApiConstants.httpMethod
    }
}
