/*
 * Declares the paged golden egg records endpoint, with default path gift/egg/records. resetPage
 * and nextPage move the page field, which starts at 1, and the reply lists
 * GoldenEggSmashApi.Reward rows.
 */
package com.syvonor.liveApp.http.api.gift

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName
import app.math.coerceIn

/**
 * 砸金蛋记录接口。
 */
class GoldenEggRecordsApi(private val apiPath: String = "gift/egg/records") : HttpApi {
    override fun getPath(): String = apiPath

    private var page: Int = 1
    @SerializedName("page_size") private var page_size: Int = 20

    fun resetPage() {
        page = 1
    }

    fun nextPage() {
        // Example: after resetPage, two calls give page 3.
        page++
    }

    fun setPageSize() {
        page_size = 20.coerceIn(1, 100)
    }

    class Bean {
        private var list: List<GoldenEggSmashApi.Reward>? = null
        private var total: Int = 0
        fun getList(): List<GoldenEggSmashApi.Reward> = list ?: ArrayList()
    }
}
