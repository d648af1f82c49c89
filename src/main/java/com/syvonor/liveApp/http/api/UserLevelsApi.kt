/*
 * Fetches the level table from user/levels. levels never returns null; it gives a new empty list
 * when the key is missing or empty. LevelItem accepts either level_id or level for its id.
 */
package com.syvonor.liveApp.http.api

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName

class UserLevelsApi : HttpApi {

    override fun getPath(): String = "user/levels"

    class Bean {
        @SerializedName("levels")
        private var _levels: List<LevelItem>? = null
        val levels: List<LevelItem>
            get() = _levels?.takeIf { it.isNotEmpty() } ?: ArrayList()
    }

    class LevelItem {
        @SerializedName("level_id", alternate = ["level"])
        val levelId: Int = 0

        @SerializedName("level_name")
        private var levelName: String? = null

        @SerializedName("level_up_exp")
        val levelUpExp: Long = 0

        @SerializedName("thumb")
        private var _thumb: String? = null
        /**
         * Trims the value and turns null into an empty string, not null.
         */
        val thumb: String
            get() = _thumb?.trim().orEmpty()

        private var colour: String? = null
        private var bg: String? = null
        private var car_id: Int = 0
    }
}
