/*
 * Pages through the fans at user/fans, with each row typed as UserInfoApi.Bean. When the list key
 * is missing, list builds a new empty mutable list on every read, so items added to that fallback
 * are not kept.
 */
package com.syvonor.liveApp.http.api

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName

/** 粉丝列表（关注了我的用户，分页） */
class UserFansApi : HttpApi {

    override fun getPath(): String = "user/fans"

    var page: Int = 1

    @SerializedName("page_size")
    var pageSize: Int = 20

    class Bean {
        /** 与 UserFollowsApi.list 类型一致 */
        @SerializedName("list")
        private var _list: MutableList<UserInfoApi.Bean>? = null

        val list: MutableList<UserInfoApi.Bean>
            get() = _list ?: mutableListOf()

        val total: Int = 0
    }
}
