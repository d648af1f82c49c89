/*
 * Models the mall/equipment reply, where the server may report what is worn in three ways:
 * per-category equipped objects, a list of category slots, or flat *_item_id fields.
 * getItemIdForCategory merges them for one MallItemsApi category constant. It returns the first
 * positive id found, or else the flat field, which may be 0 when nothing is worn. EquippedSlot and
 * EquippedItem feed that lookup with their own key rules.
 */
package com.syvonor.liveApp.http.api.mall

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName

class MallEquipmentApi : HttpApi {
    override fun getPath(): String = "mall/equipment"

    class Bean {
        @SerializedName("list")
        private var list: List<EquippedSlot>? = null

        @SerializedName("vehicle")
        private var vehicle: EquippedItem? = null

        @SerializedName("entrance")
        private var entrance: EquippedItem? = null

        @SerializedName("liang")
        private var liang: EquippedItem? = null

        @SerializedName("frame")
        private var frame: EquippedItem? = null

        @SerializedName("bubble")
        private var bubble: EquippedItem? = null

        @SerializedName("mount_item_id")
        private var mountItemId: Long = 0L

        @SerializedName("entrance_item_id")
        private var entranceItemId: Long = 0L

        @SerializedName("frame_item_id")
        private var frameItemId: Long = 0L

        @SerializedName("bubble_item_id")
        private var bubbleItemId: Long = 0L

        @SerializedName("vip_num_item_id")
        private var vipNumItemId: Long = 0L

        /**
         * Example for CATEGORY_FRAME: frame has item_id 55 but equipped false, the list holds
         * {category 2, mall_item_id 77}, and frame_item_id is 90. The object gives 0 and the slot
         * gives 77, so 77 is returned. A category outside the five constants still resolves
         * through a matching list entry, and otherwise returns 0.
         */
        fun getItemIdForCategory(category: Int): Long {
            val slot = list.orEmpty().firstOrNull { it.category == category }?.itemKey
            val field = when (category) {
                MallItemsApi.CATEGORY_MOUNT -> mountItemId
                MallItemsApi.CATEGORY_ENTRANCE -> entranceItemId
                MallItemsApi.CATEGORY_FRAME -> frameItemId
                MallItemsApi.CATEGORY_BUBBLE -> bubbleItemId
                MallItemsApi.CATEGORY_VIP_NUM -> vipNumItemId
                else -> 0L
            }

            // A missing object for the category and an object not marked equipped both collapse to
            // 0 here.
            val explicitEquipment = when (category) {
                MallItemsApi.CATEGORY_MOUNT -> vehicle
                MallItemsApi.CATEGORY_ENTRANCE -> entrance
                MallItemsApi.CATEGORY_FRAME -> frame
                MallItemsApi.CATEGORY_BUBBLE -> bubble
                MallItemsApi.CATEGORY_VIP_NUM -> liang
                else -> null
            }?.itemIdIfEquipped ?: 0L

            // Equipped object first, then the slot list, then the plain id field
            return when {
                explicitEquipment > 0L -> explicitEquipment
                slot != null && slot > 0L -> slot
                else -> field
            }
        }
    }

    class EquippedSlot {
        @SerializedName("category")
        private val categoryRaw: Int = -1

        @SerializedName("item_id")
        private var itemId: Long = 0L

        @SerializedName("mall_item_id")
        private var mallItemId: Long = 0L

        /**
         * Prefers item_id over mall_item_id, the opposite order to the bag entry's key.
         */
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
        @SerializedName("item_id")
        private var itemId: Long = 0L

        @SerializedName("id")
        private var id: Long = 0L

        @SerializedName("name")
        private var name: String? = null

        @SerializedName("category")
        private val category: Int = -1

        @SerializedName("icon")
        private var icon: String? = null

        @SerializedName("preview")
        private var preview: String? = null

        @SerializedName("resource_url")
        private var resourceUrl: String? = null

        @SerializedName("created_at")
        private var createdAt: Long = 0L

        @SerializedName("expire_at")
        private var expireAt: Long = 0L

        @SerializedName("equipped")
        private var equipped: Boolean = false

        /**
         * Returns item_id only when the equipped flag is true. The id field is never consulted, so
         * an equipped entry with only id set yields 0.
         */
        val itemIdIfEquipped: Long
            get() = itemId.takeIf { equipped } ?: 0L
    }
}
