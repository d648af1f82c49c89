/*
 * Request that adds a blocked word to a room; it holds the room id and the word, and takes its
 * HTTP method from the shared ApiConstants.httpMethod.
 */
package com.syvonor.liveApp.http.api.live

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import app.net.request.ApiConstants

class LiveBlockedWordAddApi : HttpApi, HttpMethodProvider {

    private var room_id: Long = 0

    private var word: String = ""

    fun setRoomId(roomId: Long) {
        this.room_id = roomId
    }

    /**
     * Trims the input, so " spam " is held as "spam".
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
