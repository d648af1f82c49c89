/*
 * Requests one page of a given user's dynamics. The setters return this object so calls can be
 * chained, as in setUserId(5).setPage(1).
 */
package com.syvonor.liveApp.http.api.social

import com.google.gson.annotations.SerializedName as JsonField
import app.net.http.HttpApi

/** `social/user/{userId}/dynamics` */
class SocialUserDynamicsApi : HttpApi {

    private var userId: Int = 0

    private var page: Int = 0

    private var page_size: Int = 0

    fun setUserId(userId: Int): SocialUserDynamicsApi = apply {
        this.userId = userId
    }

    fun setPage(page: Int): SocialUserDynamicsApi = apply {
        this.page = page
    }

    fun setPageSize(pageSize: Int): SocialUserDynamicsApi = apply {
        this.page_size = pageSize
    }

    override fun getPath(): String {
        // Non-positive user ids produce a path with 0 as the id segment.
        val id = if (userId <= 0) 0 else userId
        return "social/user/$id/dynamics"
    }

    /**
     * The reply shape reuses SocialDynamicsApi.DynamicItem for each entry.
     */
    class Bean {
        private var total: Int = 0

        @JsonField("list")
        private var list: List<SocialDynamicsApi.DynamicItem>? = null
    }
}
