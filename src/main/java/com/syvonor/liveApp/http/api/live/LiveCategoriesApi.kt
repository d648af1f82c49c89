/*
 * Describes the live category request and a list type of category items that a reply can be parsed
 * into; item getters trim text and resolve ids.
 */
package com.syvonor.liveApp.http.api.live

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName as JsonField
import java.util.ArrayList

class LiveCategoriesApi : HttpApi {

    /**
     * Subclassing ArrayList keeps CategoryItem as the generic superclass's type argument at
     * runtime, so Gson can build CategoryItem elements instead of generic maps.
     */
    class CategoryList : ArrayList<CategoryItem>()

    /**
     * 分类项。
     */
    class CategoryItem {

        private var id: Int = 0

        private var name: String? = null

        @JsonField("sort_order")
        private var sortOrder: Int = 0

        @JsonField("category_id")
        private var categoryId: Int = 0

        private var icon: String? = null

        /**
         * 优先 id，其次 category_id。
         */
        fun getId(): Int {
            return if (id != 0) id else categoryId
        }

        /**
         * Trims the name, and a missing name gives "".
         */
        fun getName(): String {
            return name?.trim() ?: ""
        }

        /**
         * Returned as sent; nothing here sorts the list by it.
         */
        fun getSortOrder(): Int {
            return sortOrder
        }

        /**
         * 无则返回 null。
         */
        fun getIcon(): String? {
            return icon?.trim()?.takeIf { it.isNotEmpty() }
        }
    }

    override fun getPath(): String {
        return "live/categories"
    }
}
