/*
 * Replaces the list dialog's full item cache with the returned rooms and then asks the dialog to
 * filter, so filtering starts from the new complete list.
 */
package com.syvonor.liveApp.ui.dialog.live

import app.ui.action.ToastUtils
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.live.LivePkRoomsApi
import com.syvonor.liveApp.http.model.HttpData

internal class SytatoListLoadCallback(
    activity: AppActivity,
    private val dialog: SytatoListDialog
) : HttpCallbackProxy<HttpData<LivePkRoomsApi.Bean>>(activity) {

    override fun onHttpFail(throwable: Throwable) {
        super.onHttpFail(throwable)
        ToastUtils.show(throwable.message ?: "获取连麦列表失败")
    }

    override fun onHttpSuccess(data: HttpData<LivePkRoomsApi.Bean>) {
        // Clearing first means a null payload leaves an empty cache rather than stale rooms.
        dialog.allItems.clear()
        dialog.allItems.addAll(data.data?.getList().orEmpty())
        dialog.filterList()
    }
}
