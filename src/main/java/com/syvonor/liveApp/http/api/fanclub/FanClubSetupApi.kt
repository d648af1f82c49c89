/*
 * Posts to fanclub/setup with a name, an icon and a join price. The setters chain through apply,
 * and the class checks none of the values.
 */
package com.syvonor.liveApp.http.api.fanclub

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider

import app.net.request.ApiConstants

/** 主播创建自己的粉丝团档案. */
class FanClubSetupApi : HttpApi, HttpMethodProvider {

    /**
     * Name and icon default to empty strings rather than null, and the join price defaults to 0.
     */
    private var name: String = ""
    private var icon: String = ""
    private var join_price: Long = 0L

    fun setName(name: String): FanClubSetupApi = apply { this.name = name }

    fun setIcon(icon: String): FanClubSetupApi = apply { this.icon = icon }

    /**
     * Any Long is stored as given, including 0 or negative prices.
     */
    fun setJoinPrice(price: Long): FanClubSetupApi = apply { this.join_price = price }

    override fun getMethod(): HttpMethod = ApiConstants.POST

    override fun getPath(): String = "fanclub/setup"

}
