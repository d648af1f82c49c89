/*
 * Reads the anchor level at user/anchor/level into a Bean that accepts three separate level keys
 * (level, current_level, lv) and two score keys, all kept in private fields.
 */
package com.syvonor.liveApp.http.api

import com.google.gson.annotations.SerializedName as JsonField
import app.net.http.HttpApi

class UserAnchorLevelApi : HttpApi {
    override fun getPath(): String = "user/anchor/level"

    class Bean {
        @JsonField("level")
        private var level: Int = 0

        @JsonField("current_level")
        private var currentLevel: Int = 0

        @JsonField("lv")
        private var lv: Int = 0

        /**
         * Both score fields are Long and stay 0 when their keys are absent from the response.
         */
        @JsonField("need_score")
        private var needScore: Long = 0

        @JsonField("upgrade_need_score")
        private var upgradeNeedScore: Long = 0
    }
}
