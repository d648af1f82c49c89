/*
 * Fetches a room's blocked words, with the room id in the query string. It reads the reply into
 * rows that accept either of two key names for the list, for the id and for the text.
 */
package com.syvonor.liveApp.http.api.live

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName as JsonField

class LiveBlockedWordsListApi : HttpApi {

    private var room_id: Long = 0

    fun setRoomId(roomId: Long) {
        this.room_id = roomId
    }

    /**
     * Builds the query with a string template: room 42 gives "live/blocked-words?room_id=42", and
     * an unset room gives room_id=0.
     */
    override fun getPath(): String {
        return "live/blocked-words?room_id=$room_id"
    }

    class Bean {

        @JsonField("items")
        private var items: List<WordRow>? = null
        @JsonField("list")
        private var list: List<WordRow>? = null

        /**
         * "items" wins whenever it is present, even as an empty array; "list" is read only when
         * "items" is absent or null.
         */
        fun getItems(): List<WordRow> {
            return items ?: list ?: emptyList()
        }
    }

    class WordRow {

        @JsonField("word_id")
        private var wordId: Int = 0

        private var id: Int = 0

        private var word: String? = null

        @JsonField("blocked_word")
        private var blockedWord: String? = null

        /**
         * Falls back from word_id to id when word_id is 0: word_id 0 and id 7 give 7, and both 0
         * give 0.
         */
        fun getWordId(): Int {
            if (wordId != 0) return wordId
            if (id != 0) return id
            return 0
        }

        /**
         * A blank "word" falls through to "blocked_word": "  " and " ads " give "ads". The
         * blocked_word value is trimmed but may still be empty.
         */
        fun getWord(): String {
            return word?.trim()?.takeIf { it.isNotEmpty() }
                ?: blockedWord?.trim()
                ?: ""
        }
    }
}
