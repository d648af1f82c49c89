/*
 * Posts to fanclub/badge/wear with a single anchor id, which the caller sets before the request is
 * sent, because it otherwise stays 0.
 */
package com.syvonor.liveApp.http.api.fanclub

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider

import app.net.request.ApiConstants

/** 佩戴徽章. */
class FanClubBadgeWearApi : HttpApi, HttpMethodProvider {

    private var anchor_id: Long = 0L

    override fun getMethod(): HttpMethod = ApiConstants.POST

    /**
     * Returns Unit, so unlike the apply-style setters elsewhere in this package it cannot be
     * chained.
     */
    fun setAnchorId(anchor_id: Long) {
        this.anchor_id = anchor_id
    }

    override fun getPath(): String = "fanclub/badge/wear"

}
