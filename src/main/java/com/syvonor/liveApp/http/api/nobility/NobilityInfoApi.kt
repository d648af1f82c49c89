/*
 * Describes the nobility/info endpoint and a Bean that reconciles alternative keys: level or
 * nobility_level, four expiry keys and three name keys. isActive combines the explicit active
 * flags with a level and expiry check against the device clock.
 */
package com.syvonor.liveApp.http.api.nobility

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName as JsonField

class NobilityInfoApi : HttpApi {
    override fun getPath(): String = "nobility/info"

    class Bean {
        @JsonField("level")
        private var level: Int = 0

        @JsonField("name")
        private var name: String? = null

        @JsonField("title")
        private var title: String? = null

        @JsonField("level_name")
        private var levelName: String? = null

        @JsonField("expire_time")
        private var expireTime: Long = 0

        @JsonField("expire_at")
        private var expireAt: Long = 0

        @JsonField("expired_at")
        private var expiredAt: Long = 0

        @JsonField("end_time")
        private var endTime: Long = 0

        @JsonField("is_active")
        private var isActive: Int = 0

        @JsonField("nobility_level")
        private var nobilityLevel: Int = 0

        @JsonField("active")
        private var active: Boolean = false

        fun getLevel(): Int = if (level > 0) level else if (nobilityLevel > 0) nobilityLevel else 0

        /**
         * Returns the first positive expiry in the order expire_at, expired_at, end_time,
         * expire_time, in whatever unit the server sent.
         */
        fun getExpireTime(): Long {
            return when {
                expireAt > 0 -> expireAt
                expiredAt > 0 -> expiredAt
                endTime > 0 -> endTime
                expireTime > 0 -> expireTime
                else -> 0L
            }
        }

        /**
         * Prefers level_name, then name, then title, skipping blank values, and returns an empty
         * string if none is set.
         */
        fun getDisplayName(): String {
            val ln = levelName?.takeIf { it.isNotBlank() }
            if (ln != null) return ln
            val n = name?.takeIf { it.isNotBlank() }
            if (n != null) return n
            val t = title?.takeIf { it.isNotBlank() }
            return t ?: ""
        }

        /**
         * is_active 1 or active true returns true at once; otherwise a positive level with no
         * expiry counts as active, and an expiry must lie in the future.
         */
        fun isActive(): Boolean {
            if (isActive == 1 || active) return true
            val lv = getLevel()
            if (lv <= 0) return false
            val et = getExpireTime()
            if (et <= 0) return true
            // Values up to 1e12 are treated as seconds, larger ones as milliseconds
            val ms = if (et > 1_000_000_000_000L) et else et * 1000L
            return ms > System.currentTimeMillis()
        }
    }
}
