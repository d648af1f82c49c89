/*
 * Declares the gift wall endpoint gift/wall for a user id and reads rows that may use either of
 * two key sets. WallRow getters merge those variants. Counts fall back from total_count to count
 * to the lit flag, and names and icons fall back from the gift_ prefixed key to the plain one.
 */
package com.syvonor.liveApp.http.api.gift

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName

/**
 * 礼物墙接口。
 */
class GiftWallApi : HttpApi {
    override fun getPath(): String = "gift/wall"

    /** "received" / "sent" */
    private var direction: String = DIRECTION_RECEIVED

    @SerializedName("user_id")
    private var userId: Long = 0

    fun setUserId(uid: Long) {
        // Negative ids become 0; for example, -7 gives 0.
        userId = if (uid < 0L) 0L else uid
    }

    class Bean {
        @SerializedName("list")
        private var list: List<WallRow>? = null
        @SerializedName("items")
        private var items: List<WallRow>? = null

        fun getList(): List<WallRow> {
            // A list that is present but empty wins over items, because only null falls through.
            return list ?: items ?: emptyList()
        }
    }

    class WallRow {
        @SerializedName("total_count")
        private var totalCount: Int = 0

        private var count: Int = 0

        fun getTotalCount(): Int {
            if (totalCount > 0) return totalCount
            if (count > 0) return count
            // Example: total_count 0, count 0 and is_lit true give 1; the same row unlit gives 0.
            return if (isLit) 1 else 0
        }

        @SerializedName("gift_id") private var giftId: Long = 0

        @SerializedName("gift_name")
        private var giftName: String? = null

        private var name: String? = null

        /**
         * When both keys are blank or missing, the result is a fixed placeholder label.
         */
        fun getGiftName(): String = giftName?.trim().takeIf { !it.isNullOrEmpty() }
            ?: name?.trim().orEmpty().ifEmpty { "礼物" }

        @SerializedName("gift_icon")
        private var giftIcon: String? = null

        private var icon: String? = null

        fun getGiftIcon(): String? = giftIcon?.trim()?.takeIf { it.isNotEmpty() }
            ?: icon?.trim()?.takeIf { it.isNotEmpty() }

        /** 单件价格，超出 Int 范围时取 Int.MAX_VALUE。 */
        private var price: Long = 0

        /**
         * Example: a price of 3000000000 returns 2147483647.
         */
        fun getPrice(): Int = (if (price > Int.MAX_VALUE) Int.MAX_VALUE.toLong() else price).toInt()

        @SerializedName("total_amount")
        private var totalAmount: Long = 0

        @SerializedName("is_lit")
        private var isLit: Boolean = false
    }

    companion object {
        const val DIRECTION_RECEIVED = "received"
        const val DIRECTION_SENT = "sent"
    }
}
