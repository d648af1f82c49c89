/*
 * Posts a like or an unlike for one dynamic to social/dynamic/like. The dynamic id defaults to 0.
 * The cancel value starts as null and only becomes true through setCancel, so a plain like leaves
 * it null.
 */
package com.syvonor.liveApp.http.api.social

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import com.google.gson.annotations.SerializedName as JsonField
import app.net.request.ApiConstants

/**
 * 社交：点赞/取消点赞
 * 路由：/social/dynamic/like
 */
class SocialDynamicLikeApi : HttpApi, HttpMethodProvider {

    private var dynamic_id: Int = 0
    @JsonField("cancel")
    private var cancel: Boolean? = null

    /** 取消时为 true，否则不带该字段 */
    fun setCancel(value: Boolean) {
        cancel = if (value) true else null
    }

    override fun getMethod(): HttpMethod = ApiConstants.POST

    override fun getPath(): String = "social/dynamic/like"

    fun setDynamicId(dynamicId: Int) {
        dynamic_id = dynamicId
    }
}
