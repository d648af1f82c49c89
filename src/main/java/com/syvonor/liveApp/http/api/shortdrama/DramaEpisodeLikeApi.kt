/*
 * Builds a POST request to drama/like for one episode of one drama; both ids are Int, default to 0
 * and are set through their setters before sending.
 */
package com.syvonor.liveApp.http.api.shortdrama

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import app.net.request.ApiConstants

/**
 * 短剧点赞：drama/like。
 *
 * - drama_id：当前剧 ID
 * - episode_id：当前集 ID
 */
class DramaEpisodeLikeApi : HttpApi, HttpMethodProvider {
    private var drama_id: Int = 0
    private var episode_id: Int = 0

    override fun getMethod(): HttpMethod = ApiConstants.POST

    fun setDramaId(dramaId: Int) {
        drama_id = dramaId
    }

    fun setEpisodeId(episodeId: Int) {
        episode_id = episodeId
    }

    override fun getPath(): String = "drama/like"
}
