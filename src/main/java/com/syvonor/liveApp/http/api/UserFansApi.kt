package com.syvonor.liveApp.http.api

import ca.c_2
import d8.b_2

/** 粉丝列表（关注了我的用户，分页） */
class UserFansApi : c_2 {

    override fun d(): String = "user/fans"

    var page: Int = 1

    @b_2("page_size")
    var pageSize: Int = 20

    class Bean {
        /** 与 UserFollowsApi.list 类型一致 */
        @b_2("list")
        private var _list: MutableList<UserInfoApi.Bean>? = null

        /**
         * A missing list yields a fresh empty list on each read, so items added to it are not
         * kept.
         */
        val list: MutableList<UserInfoApi.Bean>
            get() = _list ?: mutableListOf()

        val total: Int = 0
    }
}
