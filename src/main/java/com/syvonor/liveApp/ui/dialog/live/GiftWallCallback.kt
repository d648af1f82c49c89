/*
 * Fills a UserInfoDialog's gift wall through UserInfoDialog.updateGiftWall: success passes the
 * bean's list, or an empty list when the data or the list is null, and failure clears the wall
 * with an empty list; neither path acts while the activity is finishing.
 */
package com.syvonor.liveApp.ui.dialog.live

import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.gift.GiftWallApi
import com.syvonor.liveApp.http.model.HttpData

internal class GiftWallCallback(private val act: AppActivity, private val owner: UserInfoDialog) : HttpCallbackProxy<HttpData<GiftWallApi.Bean>>(act) {

    override fun onHttpFail(throwable: Throwable) { super.onHttpFail(throwable)
        if (!act.isFinishing) UserInfoDialog.updateGiftWall(owner, emptyList())
    }

    override fun onHttpSuccess(data: HttpData<GiftWallApi.Bean>) {
        if (act.isFinishing) return
        val bean: GiftWallApi.Bean? = data.getData()
        val result = bean?.getList()
        UserInfoDialog.updateGiftWall(owner, result ?: emptyList())
    }
}
