/*
 * Describes a POST request to live/room with a title, a cover and a category id, and declares Bean
 * to read the new room's id from the reply.
 */
package com.syvonor.liveApp.http.api.live

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import com.google.gson.annotations.SerializedName as JsonField
import app.net.request.ApiConstants

/**
 * 创建直播间。
 */
class LiveRoomCreateApi : HttpApi, HttpMethodProvider {

    override fun getMethod(): HttpMethod = ApiConstants.POST

    override fun getPath(): String = "live/room"

    private var title: String = ""
    fun setTitle(title: String) {
        // Leading and trailing spaces are removed here, unlike cover, which is stored untouched.
        this.title = title.trim()
    }

    private var cover: String = ""
    fun setCover(coverUrl: String) {
        this.cover = coverUrl
    }

    private var category_id: Int = 0
    fun setCategoryId(categoryId: Int) {
        this.category_id = categoryId
    }

    class Bean {

        private var id: Int = 0

        @JsonField("room_id")
        private var roomId: Int = 0

        /**
         * Prefers room_id, then id, counting only positive values. room_id 0 and id 15 give 15,
         * and both at 0 or below give 0.
         */
        fun getRoomId(): Int = when {
            roomId > 0 -> roomId
            id > 0 -> id
            else -> 0
        }

    }

}
