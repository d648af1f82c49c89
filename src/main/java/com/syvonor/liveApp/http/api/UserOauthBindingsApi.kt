/*
 * Builds the request to user/oauth/bindings and describes its reply, a list of Item records with
 * provider, nickname, avatar and timestamps. Every field is private and has no accessor.
 */
package com.syvonor.liveApp.http.api

import app.net.http.HttpApi

/** 获取第三方账号绑定状态 */
class UserOauthBindingsApi : HttpApi {

    override fun getPath(): String = "user/oauth/bindings"

    class Bean {

        private var bindings: List<Item>? = null
    }

    class Item {
        private var provider: String? = null
        private var nickname: String? = null
        private var avatar: String? = null
        private var bound_at: Long = 0
        private var last_login_at: Long = 0
    }
}
