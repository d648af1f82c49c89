/*
 * Sends a DELETE to social/dynamic/{id} for the id set on the instance. The id starts at 0, and a
 * negative id is clamped to 0 in the path.
 */
package com.syvonor.liveApp.http.api.social

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import app.net.request.ApiConstants

/**
 * 社交：删除动态（/social/dynamic/:id）
 * 路由：/social/dynamic/{id}
 */
class SocialDynamicDeleteApi : HttpApi, HttpMethodProvider {

    private var id: Int = 0

    override fun getMethod(): HttpMethod = ApiConstants.DELETE

    fun setId(id: Int) {
        this.id = id
    }

    override fun getPath(): String {
        val dynamicId = id.coerceAtLeast(0)
        return "social/dynamic/$dynamicId"
    }
}
