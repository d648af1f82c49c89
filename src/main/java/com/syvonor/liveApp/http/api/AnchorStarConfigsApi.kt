/*
 * Fetches the star level table: Bean wraps the list of Item entries, and each Item maps one
 * level's JSON keys such as star_level, name and wealth_required.
 */
package com.syvonor.liveApp.http.api

import com.google.gson.annotations.SerializedName as JsonField
import app.net.http.HttpApi

class AnchorStarConfigsApi : HttpApi {
    override fun getPath(): String = "user/anchor/star/configs"

    class Bean {
        @JsonField("items")
        private var items: List<Item>? = null
        /**
         * Returns a fresh empty list when the response had no items, so callers can iterate
         * without a null check.
         */
        fun getItems(): List<Item> = items ?: ArrayList()
    }

    class Item {
        @JsonField("star_level")
        private var starLevel: Int = 0

        @JsonField("name")
        private var name: String? = null

        @JsonField("wealth_required")
        var wealthRequired: Long = 0
            private set

        private var level_up_exp: Long = 0

        val icon: String = ""

        private val thumb: String = ""
    }
}
