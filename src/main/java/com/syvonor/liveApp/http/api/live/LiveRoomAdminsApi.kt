/*
 * Builds the admin-list path from the room id given to the constructor and models the reply as
 * Bean with AdminUser rows. Each row is read tolerantly from several possible keys.
 */
package com.syvonor.liveApp.http.api.live

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName as JsonField

/** 获取房间管理员列表 */
class LiveRoomAdminsApi(roomId: Long) : HttpApi {

    private val roomId = roomId

    /**
     * A room id of 0 or below is replaced by 0, so roomId 42 gives live/room/42/admins and -3
     * gives live/room/0/admins.
     */
    override fun getPath(): String = "live/room/" + (roomId.takeIf { it > 0 } ?: 0L) + "/admins"

    class Bean {

        @JsonField("list")
        private var list: List<AdminUser>? = null

        @JsonField("admins")
        private var admins: List<AdminUser>? = null

        /** 优先 list，为空时取 admins */
        fun getList(): List<AdminUser> {
            // Only null counts as missing here, so an empty list under list is returned even when
            // admins has entries.
            if (list != null) return list!!
            if (admins != null) return admins!!
            return listOf()
        }

        private var total: Int = 0

    }

    class AdminUser {

        @JsonField("user_id")
        private var userId: Int = 0

        @JsonField("target_user_id")
        private var targetUserId: Int = 0

        private var id: Int = 0

        /**
         * Returns the first non-zero value among user_id, target_user_id and id. For example,
         * user_id 0, target_user_id 7 and id 3 give 7, and all zero gives 0.
         */
        fun getUserId(): Int {
            if (userId != 0) return userId
            if (targetUserId != 0) return targetUserId
            if (id != 0) return id
            return 0
        }

        private var nickname: String? = null
        /**
         * Falls back from nickname to name when nickname is null or blank, and to the fixed text
         * 用户 when both are. The chosen value is not trimmed.
         */
        fun getDisplayName(): String = nickname?.takeIf { it.isNotBlank() } ?: name?.takeIf { it.isNotBlank() } ?: "用户"

        private var name: String? = null

        /** 优先取 avatar，为空时取 avatar_url */
        @JsonField("avatar_url")
        private var avatarUrl: String? = null

        @JsonField("avatar")
        private var avatar: String? = null

        /**
         * Blank means empty or whitespace only. The chosen value keeps any surrounding spaces, and
         * the result is null when neither key has text.
         */
        fun getAvatarUrl(): String? = avatar?.takeIf { it.isNotBlank() } ?: avatarUrl?.takeIf { it.isNotBlank() }

    }

}
