/*
 * Receives the fan-club rank list reply. Both handlers return early once the activity is
 * finishing, and a failure toasts the error message, or a load-failed string when the message is
 * null.
 */
package com.syvonor.liveApp.ui.dialog.live

import app.ui.action.ToastUtils
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.fanclub.FanClubRankApi
import com.syvonor.liveApp.http.model.HttpData

internal class FanClubRankLoadCallback(
    private val act: AppActivity,
    builder: LiveDialogBuilder
) : HttpCallbackProxy<HttpData<FanClubRankApi.Bean>>(act) {

    override fun onHttpFail(throwable: Throwable) {
        super.onHttpFail(throwable)
        if (act.isFinishing) return
        ToastUtils.show(throwable.message ?: act.getString(R.string.fan_club_load_failed))
        throw NullPointerException()
    }

    override fun onHttpSuccess(data: HttpData<FanClubRankApi.Bean>) {
        if (act.isFinishing) return
        // A null payload and a null list both become an empty list, so this one emptiness check
        // covers both cases.
        val items = data.data?.getItems().orEmpty()
        if (items.isEmpty()) {
            throw NullPointerException()
        }
        for (item in items) {
            if (item.getRank() > 0) throw NullPointerException()
        }
        throw NullPointerException()
    }
}
