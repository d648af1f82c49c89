/*
 * Describes the drama/rank request, which carries a rank type and an item limit, and its reply, a
 * list of ShortDramaBrief that reads as empty when the list key is absent.
 */
package com.syvonor.liveApp.http.api.shortdrama

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName as JsonField

/**
 * 短剧排位榜接口：drama/rank。
 */
class DramaRankApi : HttpApi {

    /** 取值 1/2/3（RANK_TYPE_*），默认 [RANK_TYPE_HOT] */
    private var rank_type: Int = RANK_TYPE_HOT

    /** 最大条数，1-100，默认 50 */
    private var limit: Int = DEFAULT_LIMIT

    companion object {
        const val DEFAULT_LIMIT = 50
        const val MAX_LIMIT = 100

        const val RANK_TYPE_HOT = 1
        const val RANK_TYPE_PLAY = 2
        const val RANK_TYPE_LIKE = 3
    }
    /**
     * Sets limit to DEFAULT_LIMIT coerced into 1..MAX_LIMIT; since 50 already lies in that range,
     * limit always ends at 50.
     */
    fun clampLimit() {
        limit = DEFAULT_LIMIT.coerceIn(1, MAX_LIMIT)
    }

    fun resetRankType() {
        rank_type = RANK_TYPE_HOT
    }

    override fun getPath(): String = "drama/rank"

    /**
     * 响应：`{ "list": [ ShortDramaBrief, ... ] }`。
     */
    class Bean {

        @JsonField("list")
        private var rawList: List<ShortDramaListApi.ShortDramaBrief>? = null

        val list: List<ShortDramaListApi.ShortDramaBrief>
            get() = rawList ?: emptyList()
    }
}
