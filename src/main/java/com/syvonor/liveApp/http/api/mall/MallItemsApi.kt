/*
 * Builds the mall/items request for one category and models its reply. The category field starts
 * at 2 (CATEGORY_FRAME) until setCategory changes it, and the constants are the same codes
 * MallEquipmentApi uses to choose an equipment slot. Each Item resolves duplicate server keys into
 * one id, name, price, cover and duration, taking the first positive or non-blank value.
 */
package com.syvonor.liveApp.http.api.mall

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName

class MallItemsApi : HttpApi {

    private var category: Int = 2

    /**
     * Category codes 0 to 4. setCategory stores any other number unchanged.
     */
    companion object {
        const val CATEGORY_MOUNT   = 0
        const val CATEGORY_ENTRANCE = 1
        const val CATEGORY_FRAME   = 2
        const val CATEGORY_BUBBLE  = 3
        const val CATEGORY_VIP_NUM = 4
    }

    fun setCategory(category: Int) {
        this.category = category
    }

    override fun getPath(): String = "mall/items"

    class Bean {
        @SerializedName("list")
        private var list: List<Item>? = null
        private var total: Int = 0

        val items: List<Item>
            get() = list.orEmpty()
    }

    class Item {
        @SerializedName("id")
        private var id: Long = 0L

        @SerializedName("item_id")
        private var itemId: Long = 0L

        @SerializedName("name")
        private var name: String? = null

        @SerializedName("title")
        private var title: String? = null

        @SerializedName("category")
        private val category: Int = -1

        @SerializedName("price")
        private var priceRaw: Int = 0

        @SerializedName("diamond_price")
        private var diamondPrice: Int = 0

        @SerializedName("icon")
        private var icon: String? = null

        @SerializedName("image")
        private var image: String? = null

        @SerializedName("cover")
        private var cover: String? = null

        @SerializedName("cover_url")
        private var coverUrl: String? = null

        @SerializedName("expire_days")
        private var expireDays: Int = 0

        @SerializedName("valid_days")
        private var validDays: Int = 0

        @SerializedName("duration_days")
        private var durationDays: Int = 0

        /**
         * Prefers id, then item_id, unlike the bag entry, which puts mall_item_id and item_id
         * ahead of id.
         */
        val itemKey: Long
            get() = when {
                id > 0L -> id
                itemId > 0L -> itemId
                else -> 0L
            }

        val displayName: String
            get() = name?.takeIf(String::isNotBlank)
                ?: title?.takeIf(String::isNotBlank)
                ?: "装扮"

        /**
         * price 0 with diamond_price 30 yields 30. When both are non-positive the result is 0, so
         * a negative price never reaches callers.
         */
        val price: Int
            get() = priceRaw.takeIf { it > 0 } ?: diamondPrice.takeIf { it > 0 } ?: 0

        val coverImage: String?
            get() = cover?.takeIf(String::isNotBlank)
                ?: coverUrl?.takeIf(String::isNotBlank)
                ?: icon?.takeIf(String::isNotBlank)
                ?: image?.takeIf(String::isNotBlank)

        /**
         * The order is valid_days, duration_days, then expire_days. With 0, 7, 30 the result is 7.
         */
        val validDuration: Int
            get() = validDays.takeIf { it > 0 }
                ?: durationDays.takeIf { it > 0 }
                ?: expireDays.takeIf { it > 0 }
                ?: 0
    }
}
