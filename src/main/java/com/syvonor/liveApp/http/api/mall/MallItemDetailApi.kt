/*
 * Names the mall/item/detail request and the Gson model of its reply. The reply comes in paired
 * keys: id or item_id, name or title, price or diamond_price, cover or cover_url, and valid_days
 * or duration_days.
 */
package com.syvonor.liveApp.http.api.mall

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName

class MallItemDetailApi : HttpApi {
    private var id: Long = 0L

    override fun getPath(): String = "mall/item/detail"

    class Bean {
        @SerializedName("id")
        private var id: Long = 0L

        @SerializedName("item_id")
        private var itemId: Long = 0L

        @SerializedName("name")
        private var name: String? = null

        @SerializedName("title")
        private var title: String? = null

        @SerializedName("price")
        private var price: Int = 0

        @SerializedName("diamond_price")
        private var diamondPrice: Int = 0

        @SerializedName("cover_url")
        private var coverUrl: String? = null

        @SerializedName("cover")
        private var cover: String? = null

        @SerializedName("valid_days")
        private var validDays: Int = 0

        @SerializedName("duration_days")
        private var durationDays: Int = 0
    }
}
