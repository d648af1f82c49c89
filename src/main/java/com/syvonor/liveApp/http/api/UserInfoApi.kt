package com.syvonor.liveApp.http.api

import ca.c_2
import d8.b_2

/** 获取当前用户信息 */
class UserInfoApi : c_2 {

    override fun d(): String = "user/info"

    /**
     * Reused as the item type of the fans and follows lists and as user_info in UserProfileApi, so
     * a field change here reaches all of them.
     */
    class Bean {
        /**
         * The id is an Int, matching UserFollowApi's Int target_id and UserProfileApi's Int
         * userId.
         */
        val id: Int = 0

        val mobile: String? = null

        val nickname: String? = null

        val avatar: String? = null

        val signature: String? = null

        val birthday: String? = null

        val gender: Int = 0

        val province: String? = null

        val level: Int = 0

        @b_2("level_thumb")
        val levelThumb: String? = null

        @b_2("level_bg")
        private val levelBg: String? = null

        private val status: Int = 0

        @b_2("is_agent")
        val isAgent: Boolean = false

        val city: String? = null

        val area: String? = null

        val location: String? = null

        @b_2("vip_level")
        val vipLevel: Int = 0

        @b_2("mobile_bound")
        val isMobileBound: Boolean = false

        @b_2("wechat_bound")
        val isWechatBound: Boolean = false

        @b_2("wechat_nickname")
        val wechatNickname: String? = null

        @b_2("created_at")
        private val createdAt: Long = 0
        private val anchor_level_thumb: String? = null

        /** 是否已关注该用户（接口未返回时默认为 false） */
        @b_2("is_followed")
        var isFollowed: Boolean = false
    }
}
