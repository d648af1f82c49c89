package com.syvonor.liveApp.http.api.gift

import ca.c_2
import d8.b_2

/**
 * 礼物列表接口。
 */
class GiftListApi : c_2 {

    /**
     * Null until setCategory is called, which is distinct from GiftCategory.ALL (-1).
     */
    private var category: Int? = null

    override fun d(): String = "gift/list"

    fun setCategory(category: Int) {
        this.category = category
    }

    class Bean {
        private var list: List<GiftItem>? = null
        fun getList(): List<GiftItem> = list.orEmpty()
    }

    class GiftItem {
        var id: Long = 0
        var category: Int = 0
        fun getName(): String = this.name.orEmpty().trim()
        private var name: String? = null
        fun getIcon(): String? = icon?.trim()?.takeIf { it.isNotEmpty() }
        private var icon: String? = null
        var price: Long = 0
        @b_2("is_plat_gift") var isPlatGift: Boolean = false
        /**
         * Declared val with a default of true, so a missing value leaves the item active.
         */
        @b_2("is_active") val isActive: Boolean = true
        @b_2("sort_order") var sortOrder: Int = 0

        @b_2("animation_type")
        private var animationType: Int = 0
        @b_2("animation_duration")
        private var animationDuration: Float = 0f
        private var animation: String? = null

        @b_2("quantity_options")
        private var quantityOptions: String? = null

        /** 幸运礼物倍数范围 */
        @b_2("lucky_max_multiple")
        var luckyMaxMultiple: Int = 0
        @b_2("lucky_min_multiple")
        var luckyMinMultiple: Int = 0
        /**
         * Blank or whitespace-only options return null rather than an empty string.
         */
        fun getQuantityOptions(): String? =
            quantityOptions?.trim()?.takeIf { it.isNotEmpty() }

        /** 单次赠送最大个数 */
        @b_2("max_num")
        var maxNum: Int = 0
    }

    companion object
}
