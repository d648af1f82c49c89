/*
 * Pages through the blacklist at user/blacklist, with the page and the page size carried on the
 * request. The reply Bean accepts its rows under either list or items and exposes them as one
 * non-null list. Each BlacklistUser merges alternate keys for the id, the name and the avatar into
 * single read-only properties.
 */
package com.syvonor.liveApp.http.api

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName

/** 获取黑名单列表 */
class UserBlacklistApi : HttpApi {

    override fun getPath(): String = "user/blacklist"

    var page: Int = 1
        set(value) {
            // Clamps the page to at least 1, so 0 or -3 becomes page 1.
            field = if (value < 1) 1 else value
        }

    @SerializedName("page_size")
    var pageSize: Int = 20

    fun resetPageSize() {
        pageSize = 20
    }

    class Bean {

        @SerializedName("items")
        private var items: List<BlacklistUser>? = null

        @SerializedName("list")
        private var _list: List<BlacklistUser>? = null

        /**
         * list takes priority over items. When both keys are missing, the result is an empty list
         * rather than null.
         */
        val list: List<BlacklistUser>
            get() = _list ?: items ?: emptyList()

        val total: Int = 0
    }

    class BlacklistUser {
        @SerializedName("target_id")
        private var targetId: Long = 0

        @SerializedName("user_id")
        private var _userId: Long = 0

        private var id: Long = 0

        private var nickname: String? = null

        private var name: String? = null

        @SerializedName("avatar")
        private var _avatar: String? = null

        @SerializedName("avatar_url")
        private var avatarUrl: String? = null

        /**
         * Returns the first non-zero value of target_id, user_id and id. For example, target_id 0
         * with user_id 42 gives 42.
         */
        val userId: Long
            get() = when {
                targetId != 0L -> targetId
                _userId != 0L -> _userId
                id != 0L -> id
                else -> 0L
            }

        /**
         * Blank names are skipped. When both nickname and name are blank or missing, the fixed
         * text "用户" is shown.
         */
        val displayName: String
            get() = nickname?.takeIf { it.isNotBlank() }
                ?: name?.takeIf { it.isNotBlank() }
                ?: "用户"

        val avatar: String?
            get() = _avatar?.takeIf { it.isNotBlank() }
                ?: avatarUrl?.takeIf { it.isNotBlank() }
    }
}
