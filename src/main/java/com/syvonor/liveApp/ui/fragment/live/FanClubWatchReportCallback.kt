/*
 * Callback for a fan club watch report whose success result is ignored; failures fall through to
 * the base proxy's handling.
 */
package com.syvonor.liveApp.ui.fragment.live

import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.http.model.HttpData

class FanClubWatchReportCallback(
    fragment: LiveRoomFragment,
) : HttpCallbackProxy<HttpData<Any>>(fragment) {
    /** 上报结果无需处理。 */
    override fun onHttpSuccess(data: HttpData<Any>) = Unit
}
