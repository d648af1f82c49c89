/*
 * Asks fanclub/rank for one anchor's intimacy ranking. Only anchor_id can be set; limit keeps its
 * initializer of 50. The reply's items parse into Bean, and each Item exposes only its rank
 * through a getter.
 */
package com.syvonor.liveApp.http.api.fanclub

import app.net.http.HttpApi

import com.google.gson.annotations.SerializedName as JsonField

/**
 * 拉亲密度排行榜 (前 `limit` 名).
 */
class FanClubRankApi : HttpApi {

    private var anchor_id: Long = 0L
    private var limit: Int = 50

    fun setAnchorId(anchor_id: Long) {
        this.anchor_id = anchor_id
    }

    override fun getPath(): String = "fanclub/rank"

    class Bean {

        private var items: List<Item>? = null

        /**
         * An absent or null items array gives an empty list.
         */
        fun getItems(): List<Item> = items ?: emptyList()

        class Item {

            @JsonField("user_id") private var userId: Long = 0L
            private var nickname: String? = null
            private var avatar: String? = null
            private var level: Int = 0
            @JsonField("total_intimacy") private var totalIntimacy: Long = 0L
            private var rank: Int = 0

            // Returns 0 when an entry has no rank key.
            fun getRank(): Int = rank
        }
    }

}
