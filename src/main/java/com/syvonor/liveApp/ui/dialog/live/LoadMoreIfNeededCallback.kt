/*
 * Appends the next page of fan club members to the dialog's list. Both outcomes clear
 * dialog.isLoading before anything else. Nothing changes on screen once the activity is finishing,
 * and a failure toasts the error message or a fallback string.
 */
package com.syvonor.liveApp.ui.dialog.live

import app.ui.action.ToastUtils
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.fanclub.FanClubMembersApi
import com.syvonor.liveApp.http.model.HttpData

class LoadMoreIfNeededCallback(
    private val act: AppActivity,
    private val dialog: FanClubMembersDialog,
    private val next: Int,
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
        // An empty page leaves page and totalMembers as they were, so the next attempt asks for
        // the same page number again.
        if (list.isEmpty()) return
        dialog.page = next
        dialog.totalMembers = data?.getTotal() ?: dialog.totalMembers
        dialog.adapter.addData(list.toMutableList())
    }
}
