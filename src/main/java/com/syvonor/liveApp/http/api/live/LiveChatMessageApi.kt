/*
 * Request that sends a chat message to a live room, holding the message type, the room, a
 * recipient id and the text.
 */
package com.syvonor.liveApp.http.api.live

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import app.net.request.ApiConstants

class LiveChatMessageApi : HttpApi, HttpMethodProvider {

    /**
     * Stays "" until setTypeToChat writes "chat"; no other type can be set.
     */
    private var type: String = ""

    private var room_id: Long = 0

    /**
     * Starts at 0, and resetToId only writes 0 again.
     */
    private var to_id: Long = 0

    private var content: String = ""

    fun setTypeToChat() {
        this.type = "chat".trim()
    }

    fun setRoomId(roomId: Long) {
        this.room_id = roomId
    }

    /**
     * Trims the text, so input made only of spaces becomes "".
     */
    fun setContent(content: String) {
        this.content = content.trim()
    }

    fun resetToId() {
        this.to_id = 0
    }

    override fun getPath(): String {
        return "chat/message"
    }

    override fun getMethod(): HttpMethod {
        return ApiConstants.httpMethod
    }
}
