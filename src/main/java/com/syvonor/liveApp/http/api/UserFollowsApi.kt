/*
 * Pages through the followed users at user/follows using page and pageSize. When the reply has no
 * list, the getter returns a new empty mutable list, built again on every read.
 */
package com.syvonor.liveApp.http.api

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName

/** 关注列表（我关注的主播/用户，分页） */
class UserFollowsApi : HttpApi {

    override fun getPath(): String = "user/follows"

    var page: Int = 1

    @SerializedName("page_size")
    var pageSize: Int = 20

    class Bean {
        @SerializedName("list")
        private var _list: MutableList<UserInfoApi.Bean>? = null

        val list: MutableList<UserInfoApi.Bean>
            get() = _list ?: mutableListOf()

        val total: Int = 0
    }
}
