/*
 * Fills a StartPkDialog's adapter with the room list from a PK rooms reply, replacing the rows it
 * showed. Failures only get the proxy's default handling, with no toast or list change here.
 */
package com.syvonor.liveApp.ui.dialog.live

import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.live.LivePkRoomsApi
import com.syvonor.liveApp.http.model.HttpData

internal class PkRoomsCallback(
    activity: AppActivity,
    private val target: StartPkDialog
) : HttpCallbackProxy<HttpData<LivePkRoomsApi.Bean>>(activity) {
    override fun onHttpSuccess(data: HttpData<LivePkRoomsApi.Bean>) {
        // A response without data leaves the current list as it is.
        data.getData()?.let { target.adapter.setData(it.getList()) }
    }

    override fun onHttpFail(throwable: Throwable) {
        super.onHttpFail(throwable)
    }
}
