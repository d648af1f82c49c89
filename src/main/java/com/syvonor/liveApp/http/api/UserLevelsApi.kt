package com.syvonor.liveApp.http.api

import ca.c_2
import d8.b_2

class UserLevelsApi : c_2 {

    override fun d(): String = "user/levels"

    class Bean {
        @b_2("levels")
        private var _levels: List<LevelItem>? = null
        /**
         * A missing list and an empty list both give a new empty list.
         */
        val levels: List<LevelItem>
            get() = _levels?.takeIf { it.isNotEmpty() } ?: ArrayList()
    }

    class LevelItem {
        @b_2("level_id", alternate = ["level"])
        val levelId: Int = 0

        @b_2("level_name")
        private var levelName: String? = null

        @b_2("level_up_exp")
        val levelUpExp: Long = 0

        @b_2("thumb")
        private var _thumb: String? = null
        /**
         * Trimmed. A null value becomes an empty string rather than null.
         */
        val thumb: String
            get() = _thumb?.trim().orEmpty()

        private var colour: String? = null
        private var bg: String? = null
        private var car_id: Int = 0
    }
}
