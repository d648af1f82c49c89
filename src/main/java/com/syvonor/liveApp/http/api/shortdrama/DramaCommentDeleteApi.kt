/*
 * Builds the drama/comment/{id} path for deleting one comment; an id of 0 or below is sent as 0,
 * so -5 gives drama/comment/0 and 42 gives drama/comment/42.
 */
package com.syvonor.liveApp.http.api.shortdrama

import app.net.http.HttpApi

/**
 * 删除评论。
 */
class DramaCommentDeleteApi(
    private val commentId: Long,
) : HttpApi {

    override fun getPath(): String {
        val safeId = if (commentId > 0L) commentId else 0L
        return "drama/comment/$safeId"
    }
}
