/*
 * Declares the gift tab endpoint gift/tabs, whose Bean lists TabItem rows with id, name, icon and
 * sort order.
 */
package com.syvonor.liveApp.http.api.gift

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName

/**
 * 礼物 Tab 接口。
 */
class GiftTabsApi : HttpApi {

    override fun getPath(): String = "gift/tabs"

    class Bean {
        private var list: List<TabItem>? = null
        /**
         * Gives an empty list rather than null when the list key is absent.
         */
        fun getList(): List<TabItem> = list.orEmpty()
    }

    class TabItem {
        var id: Int = 0
        fun getName(): String = this.name.orEmpty().trim()
        private var name: String? = null
        private var icon: String? = null
        // 排序字段
        @SerializedName("sort_order") var sortOrder: Int = 0
    }
}
