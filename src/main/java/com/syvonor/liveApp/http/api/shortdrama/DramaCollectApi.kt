package com.syvonor.liveApp.http.api.shortdrama

import ca.HttpApi
import ca.HttpMethod
import ca.HttpMethodProvider
import ha.ApiConstants

class DramaCollectApi : HttpApi, HttpMethodProvider {
    /**
     * Stays 0 until setDramaId is called; nothing else here changes it.
     */
    private var drama_id: Int = 0

    override fun getHttpMethod(): HttpMethod = ApiConstants.POST

    fun setDramaId(dramaId: Int) { this.drama_id = dramaId }

    override fun getApi(): String = "drama/collect"
}
