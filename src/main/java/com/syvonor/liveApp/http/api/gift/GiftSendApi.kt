package com.syvonor.liveApp.http.api.gift

import ca.c_2
import ca.d_2
import d8.b_2
import ha.h

/**
 * 礼物赠送接口。
 */
class GiftSendApi : c_2, d_2 {

    override fun d(): String = "gift/send"

    override fun b(): ca.b_2 = h.b

    private var room_id: Long = 0

    private var gift_id: Long = 0

    /**
     * Starts at 1, matching the floor that setCount applies.
     */
    private var count: Int = 1

    @b_2("request_id")
    private var requestId: String = ""

    fun setRoomId(roomId: Long) {
        this.room_id = roomId
    }

    /** 收礼人 id。 */
    fun setToUserId(toUserId: Long) {
        this.to_user_id = toUserId
    }
    private var to_user_id: Long = 0

    fun setGiftId(giftId: Long) {
        this.gift_id = giftId
    }

    fun setCount(count: Int) {
        // 至少 1 个
        this.count = if (count < 1) 1 else count
    }

    fun setRequestId(requestId: String) {
        this.requestId = requestId
    }

    /** 连击 combo_id，空白时置为 null。 */
    @b_2("combo_id")
    private var combo_id: String? = null

    fun setComboId(comboId: String?) {
        this.combo_id = comboId?.trim()?.takeIf { it.isNotEmpty() }
    }

    class Bean {
        @b_2("combo_id") private var comboId: String? = null
        @b_2("lucky_multiple") private var luckyMultiple: Int = 0
        /**
         * A missing combo_id reads as an empty string here, not null.
         */
        fun getComboId(): String = comboId?.trim().orEmpty()
    }
}
