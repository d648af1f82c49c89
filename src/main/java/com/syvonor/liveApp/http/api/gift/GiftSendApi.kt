/*
 * Builds the gift-send request for gift/send from room, recipient, gift, count, request id and
 * combo id. It supplies its HTTP method through HttpMethodProvider. The setters normalize input:
 * count is raised to at least 1 and a blank combo id becomes null, and the reply Bean returns the
 * combo id trimmed.
 */
package com.syvonor.liveApp.http.api.gift

import app.net.http.HttpApi
import app.net.http.HttpMethodProvider
import com.google.gson.annotations.SerializedName
import app.net.request.ApiConstants

/**
 * 礼物赠送接口。
 */
class GiftSendApi : HttpApi, HttpMethodProvider {

    override fun getPath(): String = "gift/send"

    /**
     * Returns ApiConstants.JSON as this request's method.
     */
    override fun getMethod(): app.net.http.HttpMethod = ApiConstants.JSON

    private var room_id: Long = 0

    private var gift_id: Long = 0

    private var count: Int = 1

    @SerializedName("request_id")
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
    @SerializedName("combo_id")
    private var combo_id: String? = null

    fun setComboId(comboId: String?) {
        // Example: " ab " becomes "ab", and "  " or null becomes null.
        this.combo_id = comboId?.trim()?.takeIf { it.isNotEmpty() }
    }

    class Bean {
        @SerializedName("combo_id") private var comboId: String? = null
        @SerializedName("lucky_multiple") private var luckyMultiple: Int = 0
        /**
         * Gives an empty string, never null, when combo_id is absent.
         */
        fun getComboId(): String = comboId?.trim().orEmpty()
    }
}
