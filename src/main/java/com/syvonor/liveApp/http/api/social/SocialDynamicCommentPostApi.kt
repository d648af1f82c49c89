/*
 * Holds the body values for posting a comment or reply to a dynamic through a POST to
 * social/dynamic/comment. The dynamic id arrives as an Int and is widened to Long, and content may
 * be set to null.
 */
package com.syvonor.liveApp.http.api.social

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import app.net.request.ApiConstants

/**
 * 社交：发评论 / 回复
 * 路由：/social/dynamic/comment
 */
class SocialDynamicCommentPostApi : HttpApi, HttpMethodProvider {

    private var dynamic_id: Long = 0L

    /** 评论正文 */
    private var content: String? = ""

    /** 父评论 id */
    private var parent_id: Long = 0L

    fun setContent(content: String?) {
        this.content = content
    }

    fun setDynamicId(dynamicId: Int) {
        dynamic_id = dynamicId.toLong()
    }

    /**
     * Restores the default of 0, so a reused instance drops any parent set earlier.
     */
    fun resetParentId() {
        parent_id = 0L
    }

    fun setParentId(parentId: Long) {
        parent_id = parentId
    }

    override fun getMethod(): HttpMethod = ApiConstants.POST

    override fun getPath(): String = "social/dynamic/comment"
}
