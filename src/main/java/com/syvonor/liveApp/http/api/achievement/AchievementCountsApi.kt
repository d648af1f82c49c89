/*
 * Describes the parameterless "achievement/counts" request and its Gson-mapped Bean of achieved
 * and total counts for the user and anchor sides. Counts missing from the JSON stay at 0. Only the
 * two achieved counts have getters.
 */
package com.syvonor.liveApp.http.api.achievement

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName as JsonField

/**
 * 获取勋章点亮数量
 */
class AchievementCountsApi : HttpApi {
    class Bean {
        @JsonField("user_achieved")
        private var userAchieved = 0

        @JsonField("anchor_achieved")
        private var anchorAchieved = 0

        @JsonField("user_total")
        private var userTotal = 0

        @JsonField("anchor_total")
        private var anchorTotal = 0

        fun getUserAchieved(): Int = userAchieved
        fun getAnchorAchieved(): Int = anchorAchieved
    }

    override fun getPath(): String = "achievement/counts"
}
