package com.syvonor.liveApp.ui.live

import app.live.request.BaseRequest
import app.live.request.HttpRequestImpl
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.live.LiveStartEligibilityApi

/**
 * Entry to going live: asks the server whether this user may start a live now; the answer opens
 * the anchor screen or the verification / guild prompts (LiveStartEligibilityCallback).
 */
object LiveStartLauncher {

    @JvmStatic
    fun checkAndStart(activity: AppActivity) {
        val request: BaseRequest = HttpRequestImpl(activity, 1)
        request.setConfig(LiveStartEligibilityApi())
        request.request(LiveStartEligibilityCallback(activity))
    }
}
