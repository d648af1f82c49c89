/*
 * Request that removes a blocked word from a room, holding the room id, the word's id and its
 * text; each stays 0 or "" unless its setter is called.
 */
package com.syvonor.liveApp.http.api.live

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import app.net.request.ApiConstants

class LiveBlockedWordDeleteApi : HttpApi, HttpMethodProvider {

    private var room_id: Long = 0

    private var word_id: Int = 0

    private var word: String = ""

    fun setRoomId(roomId: Long) {
        this.room_id = roomId
    }

    fun setWordId(wordId: Int) {
        this.word_id = wordId
    }

    fun setWord(word: String) {
        // Trims in the same way as LiveBlockedWordAddApi.setWord, so the same input gives the same
        // text in both requests.
        this.word = word.trim()
    }

    override fun getPath(): String {
        return "live/blocked-word"
    }

    override fun getMethod(): HttpMethod {
        return ApiConstants.httpMethod
    }
}
