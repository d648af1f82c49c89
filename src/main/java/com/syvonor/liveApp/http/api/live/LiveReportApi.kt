/*
 * Describes a POST request to live/report for one room. It carries a free-text reason, a numeric
 * reason type, a contact and an images string, each stored exactly as passed to its setter.
 */
package com.syvonor.liveApp.http.api.live

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import app.net.request.ApiConstants

/** 举报直播间 */
class LiveReportApi : HttpApi, HttpMethodProvider {

    override fun getMethod(): HttpMethod = ApiConstants.POST

    override fun getPath(): String = "live/report"

    private var room_id: Long = 0L
    fun setRoomId(roomId: Long) {
        room_id = roomId
    }

    private var reason: String = ""
    fun setReason(reason: String) {
        this.reason = reason
    }

    /**
     * Stays 5 when setReasonType is never called.
     */
    private var reason_type: Int = 5
    fun setReasonType(reasonType: Int) {
        reason_type = reasonType
    }

    private var contact: String = ""
    fun setContact(contact: String) {
        this.contact = contact
    }

    /**
     * Held as one plain string, not a list, so whatever format the caller builds is kept
     * unchanged.
     */
    private var images: String = ""
    fun setImages(images: String) {
        this.images = images
    }
}
