package com.syvonor.liveApp.http.api.gift

import ca.c_2
import d8.b_2

/**
 * 礼物 Tab 接口。
 */
class GiftTabsApi : c_2 {

    override fun d(): String = "gift/tabs"

    class Bean {
        private var list: List<TabItem>? = null
        fun getList(): List<TabItem> = list.orEmpty()
    }

    class TabItem {
        var id: Int = 0
        /**
         * A null name reads as empty, and trimming happens after that fallback.
         */
        fun getName(): String = this.name.orEmpty().trim()
        private var name: String? = null
        private var icon: String? = null
        // 排序字段
        @b_2("sort_order") var sortOrder: Int = 0
    }
}
