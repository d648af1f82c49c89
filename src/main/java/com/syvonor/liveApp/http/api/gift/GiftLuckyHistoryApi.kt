/*
 * Declares the lucky-gift win history endpoint gift/lucky/history, paged by the page_no and
 * page_size fields. Gson reads the reply into a Bean of HistoryItem rows, and resetPageNo moves
 * back to the first page.
 */
package com.syvonor.liveApp.http.api.gift

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName
import app.math.coerceIn

/**
 * 历史中奖记录。
 *
 * 响应：
 *  - list: [{user_id, nickname, gift_name, multiple, amount, created_at}]
 *  - total: 总中奖次数
 */
class GiftLuckyHistoryApi : HttpApi {

    override fun getPath(): String = "gift/lucky/history"

    @SerializedName("page_no")
    private var pageNo = 1

    @SerializedName("page_size")
    private var pageSize = 20

    class HistoryItem {
        @SerializedName("user_id") private var userId: Long = 0
        /**
         * Trims the nickname and gives an empty string instead of null.
         */
        fun getNickname(): String = nickname?.trim().orEmpty()
        private var nickname: String? = null
        /**
         * Same as getNickname: trimmed, and empty instead of null.
         */
        fun getGiftName(): String = giftName?.trim().orEmpty()
        @SerializedName("gift_name") private var giftName: String? = null
        var multiple: Int = 0
        var amount: Long = 0
        @SerializedName("created_at") private var createdAt: Long = 0
    }

    class Bean {
        private var list: List<HistoryItem>? = null
        private var total: Long = 0
        fun getList(): List<HistoryItem> = list.orEmpty()
    }

    fun setPageSize() {
        // Takes no argument, so every call sets the same value: the constant 5 passed through
        // coerceIn with bounds 1 and 100.
        pageSize = 5.coerceIn(1, 100)
    }

    fun resetPageNo() { pageNo = 1 }
}
