/*
 * Describes the paged "family/signout/pending" request and the Gson-mapped pending member rows it
 * returns. Its family id and paging fields have no setters, so they keep 0, 1 and 20. The row and
 * Bean classes declare no getters, and Bean parses the items and list keys into separate fields.
 */
package com.syvonor.liveApp.http.api.family

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName as JsonField

/** 待审核解约成员列表。 */
class FamilySignoutPendingApi : HttpApi {
    private var family_id: Long = 0L

    private var page: Int = 1

    private var page_size: Int = 20

    override fun getPath(): String = "family/signout/pending"

    class PendingMemberRow {
        @JsonField("member_id")
        private var memberId: Long = 0L
        private var id: Long = 0L
        private var nickname: String? = null
        private var name: String? = null
        @JsonField("avatar_url")
        private var avatarUrl: String? = null
        private var avatar: String? = null
        @JsonField("user_id")
        private var userId: Long = 0L
    }

    class Bean {
        @JsonField("items")
        private var items: List<PendingMemberRow>? = null

        @JsonField("list")
        private var list: List<PendingMemberRow>? = null

        private var total: Int = 0
    }
}
