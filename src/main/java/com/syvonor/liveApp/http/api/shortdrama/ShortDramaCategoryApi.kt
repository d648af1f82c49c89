/*
 * Names the drama/categories path and the reply types. CategoryItemList is a concrete subclass of
 * ArrayList, so a top-level JSON array can be read with its element type kept despite erasure.
 */
package com.syvonor.liveApp.http.api.shortdrama

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName as JsonField

/**
 * 短剧分类
 * 路由：/drama/categories
 */
class ShortDramaCategoryApi : HttpApi {

    class CategoryItemList : ArrayList<CategoryItem>()

    class CategoryItem {
        val id: Int = 0
        val name: String? = null
        private val icon: String? = null
        @JsonField("sort_order")
        val sortOrder: Int = 0
    }

    override fun getPath(): String = "drama/categories"
}
