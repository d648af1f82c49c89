/*
 * Reads the user's level and experience from user/level. Bean keeps every alternate key in private
 * fields and derives the public values from them on each read. It prefers explicit values and
 * computes from the current and cap experience only when those values are missing or out of range.
 */
package com.syvonor.liveApp.http.api

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName

/** 获取用户等级和经验信息 */
class UserLevelApi : HttpApi {

    override fun getPath(): String = "user/level"

    class Bean {

        @SerializedName("level")
        private var _level: Int = 0

        @SerializedName("user_level")
        private var userLevel: Int = 0

        @SerializedName("lv")
        private var lv: Int = 0

        /**
         * Returns the first positive value of level, user_level and lv. For example, level 0 with
         * user_level 7 gives 7; if all three are non-positive, the result is 0.
         */
        val level: Int
            get() = when {
                _level > 0 -> _level
                userLevel > 0 -> userLevel
                lv > 0 -> lv
                else -> 0
            }

        @SerializedName("current_exp")
        private var _currentExp: Long = 0

        @SerializedName("need_exp")
        private var needExp: Long = 0

        @SerializedName("next_exp")
        private var nextExp: Long = 0

        @SerializedName("next_level_exp")
        private var _nextLevelExp: Long = 0

        @SerializedName("upgrade_need_exp")
        private var upgradeNeedExp: Long = 0

        /**
         * The default of -1 marks the value as absent. It falls outside 0..100, so progressPercent
         * falls through to the next source.
         */
        @SerializedName("progress_percent")
        private val _progressPercent: Int = -1

        private val progress: Int = -1

        val currentExp: Long
            get() = _currentExp.coerceAtLeast(0)

        /**
         * 升到下一等级仍需的经验：优先 upgrade_need_exp / need_exp，否则用 next_level_exp/next_exp − current_exp。
         */
        val expToNextLevel: Long
            get() = when {
                upgradeNeedExp > 0 -> upgradeNeedExp
                needExp > 0 -> needExp
                else -> {
                    val cap = when {
                        _nextLevelExp > 0 -> _nextLevelExp
                        nextExp > 0 -> nextExp
                        else -> 0L
                    }
                    // Example: with next_level_exp 500, current_exp 320 and no need values, the
                    // result is 180. A current value above the cap gives 0.
                    if (cap > 0) {
                        (cap - _currentExp).coerceAtLeast(0)
                    } else {
                        0L
                    }
                }
            }

        val nextLevelExp: Long
            get() = _nextLevelExp.coerceAtLeast(0)

        val progressPercent: Int
            get() = when {
                _progressPercent in 0..100 -> _progressPercent
                progress in 0..100 -> progress
                _currentExp >= 0 -> {
                    val cap = when {
                        _nextLevelExp > 0 -> _nextLevelExp
                        nextExp > 0 -> nextExp
                        else -> 0L
                    }
                    if (cap > 0) {
                        // Integer division truncates: 320 * 100 / 500 gives 64. A current value of
                        // 600 gives 120, which is clamped to 100.
                        val pct = (_currentExp * 100L / cap).toInt()
                        pct.coerceIn(0, 100)
                    } else {
                        0
                    }
                }
                else -> 0
            }
    }
}
