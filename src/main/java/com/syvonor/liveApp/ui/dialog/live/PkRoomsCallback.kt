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
        // Uses non-null assertion: a response without data throws here instead of clearing the
        // list.
        target.adapter.setData(data.getData()!!.getList())
    }

    override fun onHttpFail(throwable: Throwable) {
        super.onHttpFail(throwable)
    }
}
