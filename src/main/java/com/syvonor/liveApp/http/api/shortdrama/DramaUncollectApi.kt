/*
 * Sends a POST to drama/collect carrying only a drama id, which stays 0 until setDramaId is
 * called.
 */
package com.syvonor.liveApp.http.api.shortdrama

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import app.net.request.ApiConstants

/**
 * 取消收藏
 */
class DramaUncollectApi : HttpApi, HttpMethodProvider {

    private var drama_id: Int = 0

    override fun getMethod(): HttpMethod = ApiConstants.POST

    fun setDramaId(dramaId: Int) {
        drama_id = dramaId
    }

    override fun getPath(): String = "drama/collect"
}
