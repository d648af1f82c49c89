package com.syvonor.liveApp.http.api.mall

import ca.c_2
import d8.b_2

class MallEquipmentApi : c_2 {
    override fun d(): String = "mall/equipment"

    class Bean {
        @b_2("list")
        private var list: List<EquippedSlot>? = null

        @b_2("vehicle")
        private var vehicle: EquippedItem? = null

        @b_2("entrance")
        private var entrance: EquippedItem? = null

        @b_2("liang")
        private var liang: EquippedItem? = null

        @b_2("frame")
        private var frame: EquippedItem? = null

        @b_2("bubble")
        private var bubble: EquippedItem? = null

        @b_2("mount_item_id")
        private var mountItemId: Long = 0L

        @b_2("entrance_item_id")
        private var entranceItemId: Long = 0L

        @b_2("frame_item_id")
        private var frameItemId: Long = 0L

        @b_2("bubble_item_id")
        private var bubbleItemId: Long = 0L

        @b_2("vip_num_item_id")
        private var vipNumItemId: Long = 0L

        /**
         * Returns 0 for an unknown category, or when no source holds a positive id.
         */
        fun getItemIdForCategory(category: Int): Long {
            // Null when the list is missing or has no slot of this category; only the first match
            // is used.
            val slot = list.orEmpty().firstOrNull { it.category == category }?.itemKey
            val field = when (category) {
                MallItemsApi.CATEGORY_MOUNT -> mountItemId
                MallItemsApi.CATEGORY_ENTRANCE -> entranceItemId
                MallItemsApi.CATEGORY_FRAME -> frameItemId
                MallItemsApi.CATEGORY_BUBBLE -> bubbleItemId
                MallItemsApi.CATEGORY_VIP_NUM -> vipNumItemId
                else -> 0L
            }

            // An object with equipped false gives 0, so the slot list or plain field decides.
            val explicitEquipment = when (category) {
                MallItemsApi.CATEGORY_MOUNT -> vehicle
                MallItemsApi.CATEGORY_ENTRANCE -> entrance
                MallItemsApi.CATEGORY_FRAME -> frame
                MallItemsApi.CATEGORY_BUBBLE -> bubble
                // The vip-number category reads the liang object.
                MallItemsApi.CATEGORY_VIP_NUM -> liang
                else -> null
            }?.itemIdIfEquipped ?: 0L

            // Equipped object first, then the slot list, then the plain id field
            return when {
                explicitEquipment > 0L -> explicitEquipment
                // A slot key of 0 also falls through to the plain field.
                slot != null && slot > 0L -> slot
                else -> field
            }
        }
    }

    class EquippedSlot {
        @b_2("category")
        private val categoryRaw: Int = -1

        @b_2("item_id")
        private var itemId: Long = 0L

        @b_2("mall_item_id")
        private var mallItemId: Long = 0L

        val itemKey: Long
            get() = when {
                itemId > 0L -> itemId
                mallItemId > 0L -> mallItemId
                else -> 0L
            }

        val category: Int
            get() = categoryRaw
    }

    class EquippedItem {
        @b_2("item_id")
        private var itemId: Long = 0L

        @b_2("id")
        private var id: Long = 0L

        @b_2("name")
        private var name: String? = null

        @b_2("category")
        private val category: Int = -1

        @b_2("icon")
        private var icon: String? = null

        @b_2("preview")
        private var preview: String? = null

        @b_2("resource_url")
        private var resourceUrl: String? = null

        @b_2("created_at")
        private var createdAt: Long = 0L

        @b_2("expire_at")
        private var expireAt: Long = 0L

        @b_2("equipped")
        private var equipped: Boolean = false

        /**
         * e.g. item_id 42 with equipped false yields 0.
         */
        val itemIdIfEquipped: Long
            get() = itemId.takeIf { equipped } ?: 0L
    }
}
