/*
 * Pages through one user's posts at user/profile/{id}/dynamics, with each row typed as
 * SocialDynamicsApi.DynamicItem. When the list key is missing, list is empty.
 */
package com.syvonor.liveApp.http.api

import app.net.http.HttpApi
import com.syvonor.liveApp.http.api.social.SocialDynamicsApi
import com.google.gson.annotations.SerializedName

/** 获取用户个人主页动态列表 */
class UserProfileDynamicsApi(
    private val userId: Int
) : HttpApi {

    /**
     * A negative id is sent as 0, so -5 gives user/profile/0/dynamics.
     */
    override fun getPath(): String = "user/profile/${if (userId < 0) 0 else userId}/dynamics"

    var page: Int = 1
        set(value) {
            // Clamps the page to at least 1, so 0 becomes 1.
            field = if (value < 1) 1 else value
        }

    private var page_size: Int = 20

    fun resetPageSize() {
        page_size = 20
    }

    class Bean {

        @SerializedName("list")
        private var _list: List<SocialDynamicsApi.DynamicItem>? = null

        val list: List<SocialDynamicsApi.DynamicItem>
            get() = _list ?: emptyList()

        val total: Int = 0

        private val page: Int = 1

        @SerializedName("page_size")
        private val pageSize: Int = 20
    }
}
