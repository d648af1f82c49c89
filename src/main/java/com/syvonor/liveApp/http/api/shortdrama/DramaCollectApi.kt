/*
 * Builds a POST request to drama/collect that carries one drama id, which stays 0 until setDramaId
 * is called.
 */
package com.syvonor.liveApp.http.api.shortdrama

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import app.net.request.ApiConstants

class DramaCollectApi : HttpApi, HttpMethodProvider {
    private var drama_id: Int = 0

    override fun getMethod(): HttpMethod = ApiConstants.POST

    fun setDramaId(dramaId: Int) { this.drama_id = dramaId }

    override fun getPath(): String = "drama/collect"
}
