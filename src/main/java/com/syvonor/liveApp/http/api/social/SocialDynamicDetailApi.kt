/*
 * Builds the detail path for a dynamic from a Long id, clamping negative values to 0.
 */
package com.syvonor.liveApp.http.api.social

import app.net.http.HttpApi

/**
 * 社交：动态详情（/social/dynamic/{id}）
 * 路由：/social/dynamic/{id}
 */
class SocialDynamicDetailApi(private val dynamicId: Long) : HttpApi {

    override fun getPath(): String {
        val id = dynamicId.coerceAtLeast(0L)
        return "social/dynamic/$id"
    }
}
