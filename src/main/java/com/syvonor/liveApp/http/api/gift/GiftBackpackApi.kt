/*
 * Declares the gift backpack endpoint at path gift/backpack and the reply shape Gson reads into
 * it: a Bean that holds a list of BackpackItem rows.
 */
package com.syvonor.liveApp.http.api.gift

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName

class GiftBackpackApi : HttpApi {

    override fun getPath(): String = "gift/backpack"

    class Bean {
        private var list: List<BackpackItem>? = null
        /**
         * Returns an empty list when the reply has no list key, so callers never get null.
         */
        fun getList(): List<BackpackItem> = list.orEmpty()
    }

    class BackpackItem {
        @SerializedName("gift_id") var giftId: Long = 0

        fun getName(): String = this.name.orEmpty().trim()
        private var name: String? = null

        fun getIcon(): String? = icon?.trim()?.takeIf { it.isNotEmpty() }
        private var icon: String? = null

        var count: Int = 0

        @SerializedName("expire_at") private var expireAt: Long = 0
    }
}
