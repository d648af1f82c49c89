/*
 * Builds the topic detail path; ids at or below 0 become 0.
 */
package com.syvonor.liveApp.http.api.social

import app.net.http.HttpApi

/** `social/topic/{id}` */
class SocialTopicDetailApi(private val topicId: Long) : HttpApi {
    override fun getPath(): String = "social/topic/${if (topicId <= 0L) 0L else topicId}"

}
