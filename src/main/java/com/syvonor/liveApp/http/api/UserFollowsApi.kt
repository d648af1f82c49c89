package com.syvonor.liveApp.http.api

import ca.c_2
import d8.b_2

/** 关注列表（我关注的主播/用户，分页） */
class UserFollowsApi : c_2 {

    override fun d(): String = "user/follows"

    /**
     * Not clamped, unlike UserBlacklistApi, so values below 1 are sent unchanged.
     */
    var page: Int = 1

    @b_2("page_size")
    var pageSize: Int = 20

    class Bean {
        @b_2("list")
        private var _list: MutableList<UserInfoApi.Bean>? = null

        val list: MutableList<UserInfoApi.Bean>
            get() = _list ?: mutableListOf()

        val total: Int = 0
    }
}
