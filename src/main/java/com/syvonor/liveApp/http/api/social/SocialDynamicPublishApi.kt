/*
 * Gathers the inputs for publishing a social dynamic and hands the networking layer a fixed path
 * plus the shared default HTTP method. Setters can run in any order; each replaces the earlier
 * value, and unset fields keep their defaults.
 */
package com.syvonor.liveApp.http.api.social

import app.net.request.ApiConstants
import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider

class SocialDynamicPublishApi : HttpApi, HttpMethodProvider {

    companion object {
        /**
         * setType accepts any string; it does not check it against these constants.
         */
        const val TYPE_TEXT = "text"
        const val TYPE_IMAGE = "image"
        const val TYPE_VIDEO = "video"
    }

    private var topic_id: Int = 0
    private var content: String = ""
    private var images: MutableList<String> = mutableListOf()
    private var type: String = ""
    private var location_name: String = ""
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0
    private var is_member_only: Boolean = false

    fun setTopicId(topicId: Int) {
        // Negative ids fall back to 0, the default: -3 stores 0, while 7 stores 7.
        this.topic_id = if (topicId < 0) 0 else topicId
    }

    fun setContent(content: String) {
        this.content = content
    }

    fun setImages(images: List<String>) {
        // Clearing first makes each call replace the list rather than append to it.
        this.images.clear()
        this.images.addAll(images)
    }

    fun setType(type: String) {
        this.type = type
    }

    fun setLocationName(name: String) {
        this.location_name = name
    }

    fun setLatitude(latitude: Double) {
        this.latitude = latitude
    }

    fun setLongitude(longitude: Double) {
        this.longitude = longitude
    }

    fun setMemberOnly(memberOnly: Boolean) {
        this.is_member_only = memberOnly
    }

    override fun getPath(): String {
        return "social/dynamic"
    }

    override fun getMethod(): HttpMethod {
        return ApiConstants.DEFAULT_METHOD
    }
}
