/*
 * Posts to fanclub/relight with an anchor id set through a chainable setter.
 */
package com.syvonor.liveApp.http.api.fanclub

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider

import app.net.request.ApiConstants

/** 重新点亮粉丝团. */
class FanClubRelightApi : HttpApi, HttpMethodProvider {

    private var anchor_id: Long = 0L

    /**
     * apply returns this, so FanClubRelightApi().setAnchorId(9) gives a ready instance.
     */
    fun setAnchorId(anchorId: Long): FanClubRelightApi = apply {
        this.anchor_id = anchorId
    }

    override fun getMethod(): HttpMethod = ApiConstants.POST

    override fun getPath(): String = "fanclub/relight"

}
