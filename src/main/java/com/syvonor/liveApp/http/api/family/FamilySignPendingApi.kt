/*
 * Describes the paged "family/sign/pending" request for a family id and the Gson-mapped pending
 * member rows it returns. Setters clamp negative ids to 0 and paging values below 1 to 1. Row
 * getters choose the first positive or non-blank value among alternative keys, and Bean turns a
 * missing list into an empty one.
 */
package com.syvonor.liveApp.http.api.family

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName as JsonField

/** 待审核签约公会成员。 */
class FamilySignPendingApi : HttpApi {
    private var family_id: Long = 0L

    private var page: Int = 1

    private var page_size: Int = 20

    fun setFamilyId(fid: Long) { family_id = if (fid < 0L) 0L else fid }

    fun setPage(p: Int) { page = if (p < 1) 1 else p }

    fun setPageSize(ps: Int) { page_size = if (ps < 1) 1 else ps }

    override fun getPath(): String = "family/sign/pending"

    class PendingMemberRow {
        private var id: Long = 0L
        @JsonField("user_id")
        private var userId: Long = 0L
        @JsonField("application_id")
        private var applicationId: Long = 0L
        private var nickname: String? = null
        private var name: String? = null
        @JsonField("avatar_url")
        private var avatarUrl: String? = null
        private var avatar: String? = null

        /**
         * user_id wins when it is positive, then id, and otherwise 0.
         */
        fun getUserId(): Long {
            if (userId > 0L) return userId
            if (id > 0L) return id
            return 0L
        }

        /** 优先取申请 id，其次取与 user_id 不同的 id */
        fun getApplicationId(): Long {
            if (applicationId > 0L) return applicationId
            // id counts as an application id only when user_id is also positive and differs from
            // it. For example, user_id 7 with id 12 gives 12, while id 7, or a user_id of 0, gives
            // 0.
            if (userId > 0L && id > 0L && id != userId) return id
            return 0L
        }

        fun getDisplayName(): String {
            var n = nickname?.trim().orEmpty()
            if (n.isEmpty()) n = name?.trim().orEmpty()
            if (n.isEmpty()) n = "用户"
            return n
        }

        fun getAvatar(): String? {
            val a = avatar?.trim()
            if (!a.isNullOrEmpty()) return a
            val u = avatarUrl?.trim()
            if (!u.isNullOrEmpty()) return u
            return null
        }
    }

    class Bean {
        @JsonField("list")
        private var list: List<PendingMemberRow>? = null
        private var total: Int = 0

        fun getList(): List<PendingMemberRow> = list ?: ArrayList()

        fun getTotal(): Int = total
    }
}
