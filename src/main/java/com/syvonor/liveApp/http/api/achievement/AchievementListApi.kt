/*
 * Describes the "achievement/list" request, filtered by an integer role, and the Gson-mapped
 * achievement items it returns. Item getters replace null strings with empty strings, and Bean
 * replaces a missing list with an empty one. Callers of these getters therefore never receive
 * null.
 */
package com.syvonor.liveApp.http.api.achievement

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName as JsonField

/**
 * 获取勋章列表
 */
class AchievementListApi : HttpApi {
    private var role: Int = 0

    fun setRole(role: Int) {
        this.role = role
    }

    class Item {
        @JsonField("id")
        private var id: Long = 0
        @JsonField("key")
        private var key: String? = null
        @JsonField("name")
        private var name: String? = null
        @JsonField("description")
        private var description: String? = null
        private var icon_lit: String? = null
        private var icon_unlit: String? = null
        @JsonField("icon")
        private var icon: String? = null
        @JsonField("achieved")
        private var achieved: Boolean = false
        @JsonField("achieved_at")
        private var achievedAt: Long = 0
        @JsonField("progress")
        private var progress: Long = 0
        @JsonField("threshold")
        private var threshold: Long = 0
        @JsonField("sort_order")
        private var sortOrder: Int = 0

        fun getName(): String = name ?: ""
        fun getDescription(): String = description ?: ""
        fun getIconLit(): String = icon_lit ?: ""
        fun getIconUnlit(): String = icon_unlit ?: ""
        fun isAchieved(): Boolean = achieved
    }

    class Bean {
        @JsonField("achievements")
        private var achievements: List<Item>? = null

        fun getAchievements(): List<Item> = achievements ?: emptyList()
    }

    override fun getPath(): String = "achievement/list"
}
