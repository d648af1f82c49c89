/*
 * Builds a POST request to drama/history that reports watch progress: drama id, episode id, serial
 * number and position, all Int and 0 until set.
 */
package com.syvonor.liveApp.http.api.shortdrama

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import app.net.request.ApiConstants

class DramaHistoryApi : HttpApi, HttpMethodProvider {
    private var drama_id: Int = 0
    private var episode_id: Int = 0
    private var serial_num: Int = 0
    private var position: Int = 0

    override fun getMethod(): HttpMethod = ApiConstants.POST

    fun setDramaId(dramaId: Int) {
        this.drama_id = dramaId
    }

    fun setEpisodeId(episodeId: Int) {
        this.episode_id = episodeId
    }

    fun setSerialNum(serialNum: Int) {
        this.serial_num = serialNum
    }

    /** 当前进度（>= 0） */
    fun setPosition(positionMs: Int) {
        // A negative value is stored as 0, so -300 becomes 0; other values pass through unchanged.
        this.position = if (positionMs < 0) 0 else positionMs
    }

    override fun getPath(): String = "drama/history"
}
