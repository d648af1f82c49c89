/*
 * Posts to fanclub/tasks/claim with an anchor id and a task id. Both ids start at 0 until set, and
 * each setter returns the same instance so the two calls can be chained.
 */
package com.syvonor.liveApp.http.api.fanclub

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider

import app.net.request.ApiConstants

/** 领取任务奖励. */
class FanClubClaimTaskApi : HttpApi, HttpMethodProvider {

    private var anchor_id: Long = 0L
    private var task_id: Int = 0

    /**
     * apply hands back this, so FanClubClaimTaskApi().setAnchorId(7).setTaskId(2) builds a request
     * with both ids set.
     */
    fun setAnchorId(anchorId: Long): FanClubClaimTaskApi = apply { this.anchor_id = anchorId }

    fun setTaskId(taskId: Int): FanClubClaimTaskApi = apply { this.task_id = taskId }

    override fun getMethod(): HttpMethod = ApiConstants.POST

    override fun getPath(): String = "fanclub/tasks/claim"

}
