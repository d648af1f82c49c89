/*
 * Models the anchor star endpoint: getPath supplies the request path, and the nested Bean receives
 * the response, whose annotated fields map the snake_case JSON keys. Bean derives two values from
 * the raw fields: the wealth still needed for the next level and a display title.
 */
package com.syvonor.liveApp.http.api

import com.google.gson.annotations.SerializedName as JsonField
import app.net.http.HttpApi

class AnchorStarApi : HttpApi {
    override fun getPath(): String = "user/anchor/star"

    class Bean {
        @JsonField("star_level")
        var starLevel: Int = 0
            private set

        @JsonField("keep_wealth")
        var keepWealth: Long = 0
            private set

        @JsonField("month_wealth")
        private var monthWealth: Long = 0

        @JsonField("next_level_wealth")
        private var nextLevelWealth: Long = 0

        @JsonField("star_name")
        private var starName: String? = null

        private val icon: String = ""

        /**
         * Clamped at zero so it never goes negative, e.g. nextLevelWealth 5000 and monthWealth
         * 3200 give 1800, while monthWealth 6000 gives 0.
         */
        val wealthToNextLevel: Long
            get() = if (nextLevelWealth > monthWealth) nextLevelWealth - monthWealth else 0

        // Falls back to a title built from the star level when no name is given
        val levelTitle: String
            get() {
                // A null name becomes empty after trimming, so null, empty and whitespace-only
                // names all reach the level-based fallback.
                val name = starName?.trim().orEmpty()
                if (name.isNotBlank()) return name
                if (starLevel >= 10) return "超级主播"
                // Levels 10 and up are caught above; a level of 0 or below is shown as 1, so 0
                // gives the same title as 1.
                return "${if (starLevel >= 1) starLevel else 1}星主播"
            }
    }
}
