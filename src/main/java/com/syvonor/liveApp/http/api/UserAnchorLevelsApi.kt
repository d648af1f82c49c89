/*
 * Fetches anchor level data at user/anchor/levels: Bean holds the current and next level, the
 * score needed and a list of AnchorLevelItem rows, each giving a level's title, score and income
 * figures.
 */
package com.syvonor.liveApp.http.api

import com.google.gson.annotations.SerializedName as JsonField
import app.net.http.HttpApi

class UserAnchorLevelsApi : HttpApi {
    override fun getPath(): String = "user/anchor/levels"

    class Bean {
        @JsonField("current_level")
        private var currentLevel: Int = 0

        @JsonField("next_level")
        private var nextLevel: Int = 0

        @JsonField("need_score")
        private var needScore: Long = 0

        /**
         * Null when the response has no list key, since no default list is assigned.
         */
        @JsonField("list")
        private var list: List<AnchorLevelItem>? = null
    }

    /**
     * One level row; the numeric fields use Long, while level uses Int, and any missing key leaves
     * its field at 0 or null.
     */
    class AnchorLevelItem {
        @JsonField("level")
        private var level: Int = 0

        @JsonField("title")
        private var title: String? = null

        @JsonField("score")
        private var score: Long = 0

        @JsonField("income")
        private var income: Long = 0

        @JsonField("monthly_income")
        private var monthlyIncome: Long = 0
    }
}
