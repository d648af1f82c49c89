/*
 * Builds a POST request to drama/like carrying a drama id and an episode id, both Int and 0 until
 * their setters are called.
 */
package com.syvonor.liveApp.http.api.shortdrama

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import app.net.request.ApiConstants

class DramaEpisodeUnlikeApi : HttpApi, HttpMethodProvider {
    private var drama_id: Int = 0
    private var episode_id: Int = 0

    override fun getMethod(): HttpMethod = ApiConstants.POST

    fun setDramaId(dramaId: Int) {
        this.drama_id = dramaId
    }

    fun setEpisodeId(episodeId: Int) {
        this.episode_id = episodeId
    }

    override fun getPath(): String = "drama/like"
}
