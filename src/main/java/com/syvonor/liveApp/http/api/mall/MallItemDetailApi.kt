package com.syvonor.liveApp.http.api.mall

import ca.c_2
import d8.b_2

class MallItemDetailApi : c_2 {
    private var id: Long = 0L

    override fun d(): String = "mall/item/detail"

    class Bean {
        @b_2("id")
        private var id: Long = 0L

        @b_2("item_id")
        private var itemId: Long = 0L

        @b_2("name")
        private var name: String? = null

        @b_2("title")
        private var title: String? = null

        /**
         * price and diamond_price are both read; MallItemsApi.Item.price takes the first positive
         * one.
         */
        @b_2("price")
        private var price: Int = 0

        @b_2("diamond_price")
        private var diamondPrice: Int = 0

        @b_2("cover_url")
        private var coverUrl: String? = null

        @b_2("cover")
        private var cover: String? = null

        /**
         * MallItemsApi.Item checks valid_days before duration_days.
         */
        @b_2("valid_days")
        private var validDays: Int = 0

        @b_2("duration_days")
        private var durationDays: Int = 0
    }
}
