package com.syvonor.liveApp.http.api.mall

import ca.c_2
import d8.b_2

class MallItemsApi : c_2 {

    /**
     * Defaults to CATEGORY_FRAME (2) until setCategory is called.
     */
    private var category: Int = 2

    /**
     * These codes also pick the object and id field in MallEquipmentApi.Bean.getItemIdForCategory.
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

    override fun d(): String = "mall/items"

    class Bean {
        @b_2("list")
        private var list: List<Item>? = null
        private var total: Int = 0

        val items: List<Item>
            get() = list.orEmpty()
    }

    class Item {
        @b_2("id")
        private var id: Long = 0L

        @b_2("item_id")
        private var itemId: Long = 0L

        @b_2("name")
        private var name: String? = null

        @b_2("title")
        private var title: String? = null

        @b_2("category")
        private val category: Int = -1

        @b_2("price")
        private var priceRaw: Int = 0

        @b_2("diamond_price")
        private var diamondPrice: Int = 0

        @b_2("icon")
        private var icon: String? = null

        @b_2("image")
        private var image: String? = null

        @b_2("cover")
        private var cover: String? = null

        @b_2("cover_url")
        private var coverUrl: String? = null

        @b_2("expire_days")
        private var expireDays: Int = 0

        @b_2("valid_days")
        private var validDays: Int = 0

        @b_2("duration_days")
        private var durationDays: Int = 0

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
         * First positive of price and diamond_price, e.g. 0 and 50 gives 50; negative values count
         * as missing.
         */
        val price: Int
            get() = priceRaw.takeIf { it > 0 } ?: diamondPrice.takeIf { it > 0 } ?: 0

        /**
         * Same order as BagItem.coverImage, with image as a fourth fallback.
         */
        val coverImage: String?
            get() = cover?.takeIf(String::isNotBlank)
                ?: coverUrl?.takeIf(String::isNotBlank)
                ?: icon?.takeIf(String::isNotBlank)
                ?: image?.takeIf(String::isNotBlank)

        /**
         * Days from valid_days, then duration_days, then expire_days; 0 when none is positive.
         */
        val validDuration: Int
            get() = validDays.takeIf { it > 0 }
                ?: durationDays.takeIf { it > 0 }
                ?: expireDays.takeIf { it > 0 }
                ?: 0
    }
}
