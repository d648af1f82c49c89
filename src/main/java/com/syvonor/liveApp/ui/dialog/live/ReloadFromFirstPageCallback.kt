/*
 * Replaces the fan club members list with a fresh first page. Both outcomes clear dialog.isLoading
 * first and skip screen updates once the activity is finishing. A failure toasts the error message
 * or a fallback string.
 */
package com.syvonor.liveApp.ui.dialog.live

import app.ui.action.ToastUtils
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.fanclub.FanClubMembersApi
import com.syvonor.liveApp.http.model.HttpData

class ReloadFromFirstPageCallback(
    private val act: AppActivity,
    private val dialog: FanClubMembersDialog,
) : HttpCallbackProxy<HttpData<FanClubMembersApi.Bean>>(act) {

    override fun onHttpFail(throwable: Throwable) {
        super.onHttpFail(throwable)
        dialog.isLoading = false
        if (act.isFinishing) return
        ToastUtils.show(throwable.message ?: act.getString(R.string.fan_club_load_failed))
    }

    override fun onHttpSuccess(apiResult: HttpData<FanClubMembersApi.Bean>) {
        dialog.isLoading = false
        if (act.isFinishing) return
        val data = apiResult.getData()
        val list = data?.getItems() ?: emptyList()
        // Unlike loading more, missing data still clears the list and sets the total to 0.
        dialog.totalMembers = data?.getTotal() ?: 0L
        dialog.adapter.setData(list.toMutableList())
    }
}
