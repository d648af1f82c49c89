package com.syvonor.liveApp.http.api.gift

import ca.c_2
import d8.b_2

/**
 * The server lists items the user already holds; a missing list reads as empty, so callers never
 * get null.
 */
class GiftBackpackApi : c_2 {

    override fun d(): String = "gift/backpack"

    class Bean {
        private var list: List<BackpackItem>? = null
        fun getList(): List<BackpackItem> = list.orEmpty()
    }

    class BackpackItem {
        @b_2("gift_id") var giftId: Long = 0

        fun getName(): String = this.name.orEmpty().trim()
        private var name: String? = null

        /**
         * A blank or whitespace-only icon returns null, leaving callers only one case to check.
         */
        fun getIcon(): String? = icon?.trim()?.takeIf { it.isNotEmpty() }
        private var icon: String? = null

        var count: Int = 0

        @b_2("expire_at") private var expireAt: Long = 0
    }
}
