/*
 * Builds a POST request to drama/comment carrying a drama id, an episode id and the comment text,
 * each set through its own setter; the ids default to 0 and the text to an empty string.
 */
package com.syvonor.liveApp.http.api.shortdrama

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import app.net.request.ApiConstants

/**
 * 发表评论。
 */
class DramaCommentPostApi : HttpApi, HttpMethodProvider {
    private var drama_id: Long = 0
    private var episode_id: Long = 0
    private var content: String = ""

    override fun getMethod(): HttpMethod = ApiConstants.POST

    fun setDramaId(dramaId: Long) {
        drama_id = dramaId
    }

    fun setEpisodeId(episodeId: Long) {
        episode_id = episodeId
    }

    fun setContent(value: String) {
        content = value
    }

    override fun getPath(): String = "drama/comment"
}
