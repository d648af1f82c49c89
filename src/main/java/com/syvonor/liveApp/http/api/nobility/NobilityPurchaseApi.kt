/*
 * Describes a POST request to nobility/purchase; setLevel and setDurationDays replace the defaults
 * of level 1 and 0 days, while months has no setter and stays 1.
 */
package com.syvonor.liveApp.http.api.nobility

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import app.net.request.ApiConstants

class NobilityPurchaseApi : HttpApi, HttpMethodProvider {
    override fun getPath(): String = "nobility/purchase"

    override fun getMethod(): HttpMethod = ApiConstants.POST

    private var level: Int = 1

    private var duration_days: Int = 0
    private var months: Int = 1

    fun setLevel(level: Int) {
        this.level = level
    }

    fun setDurationDays(durationDays: Int) {
        this.duration_days = durationDays
    }

}
