/*
 * Declares the request for user/info and its Bean, the user record that Gson fills from the reply.
 * The fans list, the follows list and the profile's user_info all reuse this Bean, so a change
 * here reaches those replies too. Every property has a default, and Gson keeps that default when a
 * key is missing.
 */
package com.syvonor.liveApp.http.api

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName

/** 获取当前用户信息 */
class UserInfoApi : HttpApi {

    override fun getPath(): String = "user/info"

    class Bean {
        val id: Int = 0

        val mobile: String? = null

        val nickname: String? = null

        val avatar: String? = null

        val signature: String? = null

        val birthday: String? = null

        val gender: Int = 0

        val province: String? = null

        val level: Int = 0

        @SerializedName("level_thumb")
        val levelThumb: String? = null

        @SerializedName("level_bg")
        private val levelBg: String? = null

        private val status: Int = 0

        @SerializedName("is_agent")
        val isAgent: Boolean = false

        val city: String? = null

        val area: String? = null

        val location: String? = null

        @SerializedName("vip_level")
        val vipLevel: Int = 0

        @SerializedName("mobile_bound")
        val isMobileBound: Boolean = false

        @SerializedName("wechat_bound")
        val isWechatBound: Boolean = false

        @SerializedName("wechat_nickname")
        val wechatNickname: String? = null

        @SerializedName("created_at")
        private val createdAt: Long = 0
        private val anchor_level_thumb: String? = null

        /** 是否已关注该用户（接口未返回时默认为 false） */
        @SerializedName("is_followed")
        var isFollowed: Boolean = false
    }
}
