/*
 * Requests drama/hot, whose reply is a bare JSON array of ShortDramaBrief.
 */
package com.syvonor.liveApp.http.api.shortdrama

import app.net.http.HttpApi

/**
 * 热门短剧：drama/hot。
 */
class DramaHotApi : HttpApi {

    override fun getPath(): String = "drama/hot"

    /**
     * 响应为短剧简要信息数组。
     */
    class DramaHotList : ArrayList<ShortDramaListApi.ShortDramaBrief>()
}
