/*
 * Names the mall/bag request and holds the Gson models for its reply. A bag entry may carry the
 * same fact under several alternative keys. Its computed properties pick the first usable value,
 * so callers read one key, one cover, one expiry and one name whatever subset the server fills.
 */
package com.syvonor.liveApp.http.api.mall

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName

class MallBagApi : HttpApi {
    override fun getPath(): String = "mall/bag"

    class Bean {
        /**
         * Gson fills this from either the list key or the vehicle key, so both reply shapes land
         * in the same list.
         */
        @SerializedName(value = "list", alternate = ["vehicle"])
        private var listRaw: List<BagItem>? = null

        /**
         * Never null: a reply with neither key yields an empty list.
         */
        val list: List<BagItem>
            get() = listRaw.orEmpty()
    }

    class BagItem {
        @SerializedName("id")
        private var id: Long = 0L

        @SerializedName("item_id")
        private var itemId: Long = 0L

        @SerializedName("mall_item_id")
        private var mallItemId: Long = 0L

        @SerializedName("name")
        private var name: String? = null

        @SerializedName("title")
        private var title: String? = null

        @SerializedName("category")
        private val categoryRaw: Int = -1

        @SerializedName("cover")
        private var cover: String? = null

        @SerializedName("cover_url")
        private var coverUrl: String? = null

        @SerializedName("icon")
        private var icon: String? = null

        @SerializedName("expire_at")
        private var expireAt: Long = 0L

        @SerializedName("expire_time")
        private var expireTime: Long = 0L

        @SerializedName("expired_at")
        private var expiredAt: Long = 0L

        val category: Int
            get() = categoryRaw

        /**
         * Blank strings count as missing, so an empty cover falls through to cover_url and then to
         * icon, giving null only when all three are blank or absent.
         */
        val coverImage: String?
            get() = cover?.takeIf(String::isNotBlank)
                ?: coverUrl?.takeIf(String::isNotBlank)
                ?: icon?.takeIf(String::isNotBlank)

        /**
         * Takes the first positive of expire_at, expire_time and expired_at. With 0, 0, 500 the
         * result is 500, and all non-positive gives 0.
         */
        val expireTimestamp: Long
            get() = expireAt.takeIf { it > 0L }
                ?: expireTime.takeIf { it > 0L }
                ?: expiredAt.takeIf { it > 0L }
                ?: 0L

        /**
         * Prefers mall_item_id, then item_id, then id, taking the first positive one, else 0.
         */
        val itemKey: Long
            get() = mallItemId.takeIf { it > 0L }
                ?: itemId.takeIf { it > 0L }
                ?: id.takeIf { it > 0L }
                ?: 0L

        /**
         * A blank or missing name falls back to title and then to a fixed label, so the result is
         * never empty.
         */
        val displayName: String
            get() = name?.takeIf(String::isNotBlank)
                ?: title?.takeIf(String::isNotBlank)
                ?: "装扮"
    }
}
