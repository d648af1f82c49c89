/*
 * Builds a request for gift/backpack/use from anchor, room and gift ids plus a count, each set
 * through its own setter.
 */
package com.syvonor.liveApp.http.api.gift

import app.net.http.HttpApi

class GiftBackpackUseApi : HttpApi {
    override fun getPath(): String = "gift/backpack/use"

    private var anchor_id: Long = 0
    private var room_id: Long = 0
    private var gift_id: Long = 0
    /**
     * Defaults to 1, and setCount stores any value exactly as given.
     */
    private var count: Int = 1

    fun setAnchorId(anchorId: Long) {
        anchor_id = anchorId
    }

    fun setCount(count: Int) {
        this.count = count
    }

    fun setGiftId(giftId: Long) {
        gift_id = giftId
    }

    fun setRoomId(roomId: Long) {
        room_id = roomId
    }
}
