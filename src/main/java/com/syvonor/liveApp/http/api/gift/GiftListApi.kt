/*
 * Declares the gift list endpoint gift/list, with an optional category filter, and the GiftItem
 * rows its Bean holds. The item getters normalize strings: names are trimmed and never null, while
 * icon and quantity options become null when blank. Callers then test one case instead of null,
 * empty and whitespace.
 */
package com.syvonor.liveApp.http.api.gift

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName

/**
 * 礼物列表接口。
 */
class GiftListApi : HttpApi {

    /**
     * Stays null until setCategory runs; setCategory accepts any Int, such as a GiftCategory
     * constant.
     */
    private var category: Int? = null

    override fun getPath(): String = "gift/list"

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
        @SerializedName("is_plat_gift") var isPlatGift: Boolean = false
        /**
         * These classes have no-argument constructors, so Gson keeps this default of true when
         * is_active is missing.
         */
        @SerializedName("is_active") val isActive: Boolean = true
        @SerializedName("sort_order") var sortOrder: Int = 0

        @SerializedName("animation_type")
        private var animationType: Int = 0
        @SerializedName("animation_duration")
        private var animationDuration: Float = 0f
        private var animation: String? = null

        @SerializedName("quantity_options")
        private var quantityOptions: String? = null

        /** 幸运礼物倍数范围 */
        @SerializedName("lucky_max_multiple")
        var luckyMaxMultiple: Int = 0
        @SerializedName("lucky_min_multiple")
        var luckyMinMultiple: Int = 0
        fun getQuantityOptions(): String? =
            quantityOptions?.trim()?.takeIf { it.isNotEmpty() }

        /** 单次赠送最大个数 */
        @SerializedName("max_num")
        var maxNum: Int = 0
    }

    companion object
}
